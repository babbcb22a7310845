// A stand-in for Realm's RealmList: a plain in-memory list of model objects.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        for (E object : objects) add(object);
    }

    public RealmList(Collection<? extends E> objects) {
        super(objects);
    }
}
