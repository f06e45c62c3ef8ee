/*
 * Static checks and a base-2 logarithm for doubles; log2 calls isPowerOfTwo to decide whether a
 * rounding mode must step past the raw binary exponent.
 */
package math;

import android.support.v4.media.session.b_2;

import app.adapter2.Preconditions;
import sync.SyncService;

import java.math.RoundingMode;

public abstract class DoubleMath {
	public static final int ZERO;

	static {
		ZERO = 0;
		Math.log(2.0);
	}

	public static boolean isMathematicalInteger(double x) {
		boolean result;
		check: {
			if (b_2.C(x) && (x == 0.0D || 52 - Long.numberOfTrailingZeros(b_2.y(x)) <= Math.getExponent(x))) {
				result = true;
				return result;
			}
			result = false;
		}
		return result;
	}

	public static boolean isPowerOfTwo(double x) {
		boolean result;
		// Zero, negatives and any x failing b_2.C return false before the bit test.
		if(!(x > 0.0) || !b_2.C(x)) {
			result = false;
			return result;
		}
		final long bits = b_2.y(x);
		return (bits & (bits - 1)) == 0L;
	}

	public static int log2(double x, RoundingMode mode) {
		boolean increment;
		int exponent;
		rounding: {
			com.google.common.base.Preconditions.checkArgument(x > 0.0D && b_2.C(x), "x must be positive and finite");
			// For x = 10 the exponent is 3: FLOOR returns 3, and CEILING, since 10 is not a power
			// of two, returns 4.
			exponent = Math.getExponent(x);
			if (Math.getExponent(x) >= -1022) {
				switch(mode) {
				case UNNECESSARY:
					Preconditions.checkExact(isPowerOfTwo(x));
				case FLOOR:
					break;
				case CEILING:
					if (!isPowerOfTwo(x)) {
						increment = true;
						break rounding;
					}
					break;
				// Toward zero: x = 0.3 has exponent -2 and becomes -1, while values of 1 or more
				// keep the exponent.
				case DOWN:
					if (exponent >= 0 || isPowerOfTwo(x)) {
						break;
					}

					increment = true;
					break rounding;
				// Away from zero, mirroring DOWN: 10 gives 4 and 0.3 stays at -2.
				case UP:
					if (exponent < 0 || isPowerOfTwo(x)) {
						break;
					}

					increment = true;
					break rounding;
				case HALF_EVEN:
				case HALF_UP:
				case HALF_DOWN:
					double normalized = Double.longBitsToDouble(Double.doubleToRawLongBits(x) & 4503599627370495L | 4607182418800017408L);
					if (normalized * normalized > 2.0D) {
						increment = true;
						break rounding;
					}
					break;
				default:
					throw new AssertionError();
				}

				increment = false;
			} else {
				// Subnormal values are scaled up by 2^52 first
				return log2(x * 4.503599627370496E15D, mode) - 52;
			}
		}

		int result;
		if (increment) {
			result = exponent + 1;
		} else {
			result = exponent;
		}

		return result;
	}
}
