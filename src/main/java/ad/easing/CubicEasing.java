/*
 * Cubic easing curves in the (time t, start b, change c, duration d) form, where t running from 0
 * to d moves the result from b to b + c.
 */
package ad.easing;

public class CubicEasing implements Easing {

    @Override
    public double easeInOut(double t, double b, double c, double d) {
        if ((t /= d / 2) < 1) return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }

    @Override
    public double easeOut(double t, double b, double c, double d) {
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }
}
