/*
 * Numeric helpers. clamp bounds a value to min..max. round keeps the given number of decimals,
 * e.g. round(2.345, 1) gives 2.3.
 */
package lunar.bf.functions;

final public class Mathf
{
	public static Double clamp (double value, double min, double max)
	{
		return Math.max (min, Math.min (max, value));
	}

	public static double round (double value, int decimals)
	{
		double scale = Math.pow (10, decimals);
		return Math.round (value * scale) / scale;
	}
}
