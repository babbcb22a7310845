/*
 * Checks that obtainLast delivers exactly one later update of a LiveData to its callback, ignoring
 * the value already held. The value "held" is set before registering, then "next" and "later" are
 * set after. Only "next" is expected.
 */
package com.velbeno.gifshow.base.livedata;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDataUtilsTest {

    @Test
    public void obtainLastTakesOnlyTheNextUpdateNotTheHeldValue() {
        MutableLiveData<String> data = new MutableLiveData<>();
        data.setValue("held");
        List<String> received = new ArrayList<>();
        // Registered while "held" is already the value.
        LiveDataUtilsKt.obtainLast(data, received::add);

        data.setValue("next");
        // "later" must not arrive, so the callback gets one update at most.
        data.setValue("later");
        assertEquals(Collections.singletonList("next"), received);
    }
}
