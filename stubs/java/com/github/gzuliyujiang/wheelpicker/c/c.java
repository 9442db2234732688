// Stand-in for AndroidPicker's date-picked listener (not served by any registry here).
package com.github.gzuliyujiang.wheelpicker.c;

public interface c {

    /** Called with the picked date; month is 1-12. */
    void a(int year, int month, int day);
}
