/*
 * Supplies a Random by reading the RandomThreadLocal field. It throws if the stored value is null,
 * then casts it to Random.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class StoredRandomSource extends RandomSource {
    public final RandomThreadLocal implStorage = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        Object stored = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(stored, "implStorage.get()");
        return (Random)stored;
    }
}
