package com.alneza.time.model;

/**
 * The figures of a life: age, and the years, months, weeks, days, hours and minutes lived and
 * left, each in whole units.
 */
public class LifeModel {

    private final long age;

    /**
     * Years, months, weeks, days, hours and minutes lived.
     */
    private final long[] life;

    /**
     * Years, months, weeks, days, hours and minutes left.
     */
    private final long[] surplus;

    public LifeModel(long age, long[] life, long[] surplus) {
        this.age = age;
        this.life = life;
        this.surplus = surplus;
    }

    public long getAge() {
        return age;
    }

    public long getLifeYear() {
        return life[0];
    }

    public long getLifeMonth() {
        return life[1];
    }

    public long getLifeWeek() {
        return life[2];
    }

    public long getLifeDay() {
        return life[3];
    }

    public long getLifeHour() {
        return life[4];
    }

    public long getLifeMinute() {
        return life[5];
    }

    public long getSurplusYear() {
        return surplus[0];
    }

    public long getSurplusMonth() {
        return surplus[1];
    }

    public long getSurplusWeek() {
        return surplus[2];
    }

    public long getSurplusDay() {
        return surplus[3];
    }

    public long getSurplusHour() {
        return surplus[4];
    }

    public long getSurplusMinute() {
        return surplus[5];
    }
}
