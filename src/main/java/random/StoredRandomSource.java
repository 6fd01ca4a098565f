package random;

import java.util.Random;

public final class StoredRandomSource extends RandomSource {
    public final RandomThreadLocal implStorage = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        Object stored = this.implStorage.get();
        a1.d.d(stored, "implStorage.get()");
        return (Random)stored;
    }
}
