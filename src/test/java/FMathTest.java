/*
 * Checks FMath's numerical helpers against results known in closed form: a least-squares line fit,
 * Carlson and Legendre elliptic integrals, hyperbolic functions and their inverses, and small
 * array, vector and matrix routines. Each test also covers the value returned for inputs that do
 * not fit together.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FMathTest {

	@Test
	public void leastSquaresRecoversALineAndFailsEmpty() {
		// Four points of y = 1 + 2x; the sum of x outweighs n, so elimination swaps its rows.
		double[] fit = FMath.leastSquares(new double[] {0, 1, 2, 3}, new double[] {1, 3, 5, 7}, 1);
		assertArrayEquals(new double[] {1, 2}, fit, 1e-12);
		// x and y of different lengths give an empty array, not an exception.
		assertEquals(0, FMath.leastSquares(new double[] {0, 1}, new double[] {1, 3, 5}, 1).length);
	}

	@Test
	public void ellipticIntegralsMatchKnownValues() {
		double k = 1.6857503548;
		// K(0.5) as the complete integral; over pi the integral doubles by symmetry.
		assertEquals(k, FMath.ellf(Math.PI / 2, 0.5), 1e-9);
		assertEquals(2 * k, FMath.ellf(Math.PI, 0.5), 1e-9);
		// With k = 0 the third kind is atan(sqrt(1 + n) tan phi) / sqrt(1 + n).
		double n = 0.3;
		assertEquals(Math.atan(Math.sqrt(1 + n) * Math.tan(1.0)) / Math.sqrt(1 + n), FMath.ellpi(1.0, n, 0), 1e-9);

		assertEquals(1.3110287771461, FMath.rf(0, 1, 2), 1e-9);
		// A negative argument makes rf return 0.
		assertEquals(0.0, FMath.rf(-1, 1, 1), 0);
		// With all four arguments equal, rj is x^(-3/2), so 4 gives 1/8.
		assertEquals(0.125, FMath.rj(4, 4, 4, 4), 1e-12);
		assertEquals(0.24723819703, FMath.rj(4, 2, 3, -0.5), 1e-9);
		assertEquals(Math.PI, FMath.rc(0, 0.25), 1e-9);
		// A negative y gives the Cauchy principal value.
		assertEquals(Math.log(2) / 3, FMath.rc(0.25, -2), 1e-9);
	}

	@Test
	public void hyperbolicFunctionsAndInverses() {
		assertEquals(Math.cosh(1.2), FMath.cosh(1.2), 1e-12);
		assertEquals(Math.sinh(-0.7), FMath.sinh(-0.7), 1e-12);
		assertEquals(2.0, FMath.acosh(Math.cosh(2.0)), 1e-12);
		assertEquals(-1.5, FMath.asinh(Math.sinh(-1.5)), 1e-12);
	}

	@Test
	public void arrayAndVectorHelpers() {
		// On ties both arrayMax and arrayMin return the last matching index: 2 for {3, 7, 7} and 2
		// for {5, 1, 1, 4}.
		assertEquals(2, FMath.arrayMax(new double[] {3, 7, 7}));
		assertEquals(2, FMath.arrayMin(new double[] {5, 1, 1, 4}));
		assertEquals(3.14, FMath.roundOff(3.14159, 2), 0);
		assertEquals(13.0, FMath.rss(3, 4, 12), 0);
		assertEquals(32.0, FMath.dotprod(new double[] {1, 2, 3}, new double[] {4, 5, 6}), 0);
		// Vectors of different lengths give NaN.
		assertTrue(Double.isNaN(FMath.dotprod(new double[] {1}, new double[] {1, 2})));

		double[][] a = {{1, 2}, {3, 4}};
		double[][] product = FMath.matrixmult(a, new double[][] {{5, 6}, {7, 8}});
		assertArrayEquals(new double[] {19, 22}, product[0], 0);
		assertArrayEquals(new double[] {43, 50}, product[1], 0);
		double[][] column = FMath.matrixmult(a, new double[][] {{1}, {-1}});
		assertEquals(-1, column[0][0], 0);
		assertEquals(-1, column[1][0], 0);
		// A 2x2 matrix times a 1x2 one does not fit, and the result is null.
		assertNull(FMath.matrixmult(a, new double[][] {{1, 2}}));
	}
}
