package app.core;

import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.ElementTypesAreNonnullByDefault;
import com.google.common.util.concurrent.ParametricNullness;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public interface AsyncCallback<V> {
    void onFailure(Throwable throwable);

    /**
     * value may be null only when V itself is a nullable type.
     */
    void onSuccess(@ParametricNullness V value);
}
