/*
 * Easing curve contract, with time t, start b, change c and duration d.
 */
package ad.easing;

public interface Easing {
    double easeInOut(double t, double b, double c, double d);
    double easeOut(double t, double b, double c, double d);
}
