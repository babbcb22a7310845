/*
 * Checks the presenter lifecycle and the accessor lookups its injection uses. The first test
 * registers a hand-written injector for one presenter class. It then runs create, bind and unbind
 * on a parent with one child, and reads the effects from the presenter's call log, a disposable
 * and the child's bound state. The second test reads values out of Accessors bundles built from a
 * Binding and from a class with no provider.
 */
package com.smile.gifmaker.mvps.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.smile.gifshow.annotation.inject.Binding;
import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injectors;
import com.smile.gifshow.annotation.provider.v2.AccessorBundle;
import com.smile.gifshow.annotation.provider.v2.Accessors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresenterInjectionTest {

  /**
   * Logs each lifecycle step with the injected title, so the order of injection and onBind shows
   * in the log.
   */
  static class TitlePresenter extends BasePresenter2 {
    String title;
    final List<String> calls = new ArrayList<>();

    @Override
    protected void onBind() {
      calls.add("bind " + title);
    }

    @Override
    protected void onUnbind() {
      super.onUnbind();
      calls.add("unbind");
    }
  }

  /**
   * Only marks that onCreate was reached, to show that create reaches added children.
   */
  static class ChildPresenter extends PresenterV2 {
    boolean created;

    @Override
    protected void onCreate() {
      created = true;
    }
  }

  @Test
  public void bindInjectsFromTheCallerContextAndUnbindDisposes() {
    // What a generated injector does: read the field's value from the caller context by name.
    Injectors.getInstance().register(TitlePresenter.class, new Injector<TitlePresenter>() {
      @Override
      public void inject(TitlePresenter target) {
      }

      @Override
      public void injectWith(TitlePresenter target, Object arg) {
        // The bind argument, here a map, is wrapped by Accessors, and the field is read by the
        // name title.
        target.title = Accessors.getInstance().bind(arg).getByName("title");
      }
    });
    TitlePresenter presenter = new TitlePresenter();
    ChildPresenter child = new ChildPresenter();
    // The child is added before create, so create reaches it.
    presenter.addPresenter(child);
    presenter.create(new View(RuntimeEnvironment.getApplication()));
    assertTrue(child.created);

    Map<String, Object> context = new HashMap<>();
    context.put("title", "Trip to the sea");
    // onBind logs the title already injected, which shows that injection happens before onBind.
    presenter.bind(context);
    Disposable subscription = Disposables.empty();
    // The disposable is added after bind, and unbind is expected to dispose it.
    presenter.addDisposable(subscription);
    presenter.unbind();

    // The log holds exactly these two entries, so create logged nothing, and bind and unbind each
    // ran once.
    assertEquals(List.of("bind Trip to the sea", "unbind"), presenter.calls);
    assertTrue(subscription.isDisposed());
    // unbind also leaves the child presenter unbound.
    assertFalse(child.isBound());
  }

  @Test
  public void accessorsExposeBindingsAndWrapUnknownHosts() {
    Binding binding = new Binding();
    binding.name = "speed";
    binding.value = 2.0f;
    // A Binding's name and value become a lookup by that name, and the value comes back boxed as a
    // Float.
    AccessorBundle bundle = Accessors.getInstance().bind(binding);
    assertEquals(2.0f, (Float) bundle.getByName("speed"), 0f);

    // A class with no provider is exposed as itself, by its class.
    StringBuilder host = new StringBuilder("x");
    AccessorBundle wrapped = Accessors.getInstance().bind(host);
    assertSame(host, wrapped.getByClass(StringBuilder.class));
    // The wrapped host has no named entries, so a name lookup gives null.
    assertNull(wrapped.getByName("speed"));
  }
}
