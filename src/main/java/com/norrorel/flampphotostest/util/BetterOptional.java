package com.norrorel.flampphotostest.util;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;

/**
 * Wrapper for android-streams optional which may contain runnable in case if value is not present
 */

public class BetterOptional<T> {
    private final Optional<T> optional;


    /**
     * optional must not be null; opt dereferences it unconditionally.
     */
    public BetterOptional(Optional<T> optional) {
        this.optional = optional;
    }

    /**
     * Runs exactly one branch: the consumer with the value, or elseRunnable when empty.
     */
    public void opt(Consumer<T> consumer, Runnable elseRunnable) {
        if (optional.isPresent())
            optional.ifPresent(consumer);
        else
            elseRunnable.run();
    }

    public Optional<T> getOptional() {
        return optional;
    }

    public static <T> BetterOptional<T> of(Optional<T> optional) {
        return new BetterOptional<>(optional);
    }
}
