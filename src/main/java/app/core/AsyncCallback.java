package app.core;

import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.FutureCallback;

/** Guava's FutureCallback under the name the app uses. */
@GwtCompatible
public interface AsyncCallback<V> extends FutureCallback<V> {
    void onFailure(Throwable throwable);

    /**
     * value may be null only when V itself is a nullable type.
     */
    void onSuccess(V value);
}
