package com.dalbenix.securitycommunity.base;

import io.reactivex.o;
import io.reactivex.p;

// 把上游交给SchedulerTransformer处理
final class SchedulerTransformer2 implements p {
    /**
     * Holds no state, so one shared instance serves every stream.
     */
    private static final SchedulerTransformer2 INSTANCE = new SchedulerTransformer2();

    private SchedulerTransformer2() {
    }

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public o a(final io.reactivex.k upstream) {
        return SchedulerTransformer.transform(upstream);
    }
}
