package com.dalbenix.securitycommunity.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

// 把上游交给SchedulerTransformer处理
final class SchedulerTransformer2 implements ObservableTransformer {
    /**
     * Holds no state, so one shared instance serves every stream.
     */
    private static final SchedulerTransformer2 INSTANCE = new SchedulerTransformer2();

    private SchedulerTransformer2() {
    }

    public static ObservableTransformer getInstance() {
        return INSTANCE;
    }

    @Override
    public ObservableSource apply(final Observable upstream) {
        return SchedulerTransformer.transform(upstream);
    }
}
