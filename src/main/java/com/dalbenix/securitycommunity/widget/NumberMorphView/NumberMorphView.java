/*
 * Holds the fixed delay presets that TimerView reads through its morph field; the outer class has
 * a private constructor and is never created.
 */
package com.dalbenix.securitycommunity.widget.NumberMorphView;

/**
 * 密码键盘数字的变换方式：新数字在前一位开始后再晚 delay 毫秒滚入，六位依次滚动
 */
public final class NumberMorphView {

    private NumberMorphView() {
    }

    public static class Morph {
        /**
         * Package-private so that TimerView, in the same package, can read it. Morph1 to Morph6
         * step it by 80 ms, from 0 to 400.
         */
        final int delay;

        Morph(int delay) {
            this.delay = delay;
        }
    }

    public static class Morph1 extends Morph {
        public Morph1() {
            super(0);
        }
    }

    public static class Morph2 extends Morph {
        public Morph2() {
            super(80);
        }
    }

    public static class Morph3 extends Morph {
        public Morph3() {
            super(160);
        }
    }

    public static class Morph4 extends Morph {
        public Morph4() {
            super(240);
        }
    }

    public static class Morph5 extends Morph {
        public Morph5() {
            super(320);
        }
    }

    public static class Morph6 extends Morph {
        public Morph6() {
            super(400);
        }
    }
}
