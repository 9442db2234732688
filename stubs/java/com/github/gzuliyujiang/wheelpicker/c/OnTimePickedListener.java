// Stand-in for AndroidPicker's time-picked listener (not served by any registry here).
package com.github.gzuliyujiang.wheelpicker.c;

public interface OnTimePickedListener {

    /** Called with the picked time; second is 0 when the picker shows no seconds. */
    void onTimePicked(int hour, int minute, int second);
}
