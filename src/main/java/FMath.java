/**
 * A class for numerical modeling.
 */
public abstract class FMath {

	public static void main(String args[]) {
	}

	/**
	   * Returns the index of a maximum value
	   * in an array of double's.
	   */
	public static int arrayMax(double a[]) {
		// Ties go to the last index because the check runs after every update, so {3, 7, 7} gives
		// 2. An empty array throws on a[0].
		double maxNum;
		int index = 0;

		maxNum = a[0];
		for(int i = 1; i < a.length; i++) {
			maxNum = Math.max(maxNum,a[i]);
			// keep track of where max occurred
			if(maxNum == a[i])
				index = i;
		}
		return(index);
	}

	/**
	   * Returns the index of a minimum value
	   * in an array of double's.
	   */
	public static int arrayMin(double a[]) {
		// As in arrayMax, ties go to the last index and an empty array throws.
		double minNum;
		int index = 0;

		minNum = a[0];
		for(int i = 1; i < a.length; i++) {
			minNum = Math.min(minNum,a[i]);
			// keep track of where min occurred
			if(minNum == a[i])
				index = i;
		}
		return(index);
	}

	/**
	 * Calculate the coefficients of the least square function f(x)=C0+C1*x+...+Ci*x^i
	 * through n points (x1,y1)...(xn,yn).
	 *
	 * @param  x[]   the x's :)
	 * @param  y[]   the y's of the (x,y) points
	 * @param  order the number of the degree of the lsq curve
	 * @return  a double array of the coefficients (c0--ci), empty on failure
	 */
	public static double[] leastSquares(double x[], double y[], int order) {

		/**
		* set-up safety valve just in case, must have more points than the order (degree+1)
		*/
		try {
			// Builds the normal equations as an augmented (order+1) x (order+2) matrix. Entry
			// [i][j] is the sum of x^(i+j), and the last column is the sum of x^i*y. For order 1
			// this is [[n, Σx, Σy], [Σx, Σx², Σxy]].
			double leastmatrix[][] = new double[order+1][order+2];

			/**
			* Create a matrix which is order+1 digits vertical x order+2 digits horizontal (nXn+1).
			* Load it with the sum of all combinations of the summed x[]'s and the y[]'s.
			*/
			for(int i = 0; i <= order; i++) {
				for(int j = 0; j <y.length; j++)
					leastmatrix[i][order+1] = leastmatrix[i][order+1]+Math.pow(x[j],i)*y[j];
				for(int j = 0; j <= order; j++) {
					for(int k =0; k < y.length; k++)
						leastmatrix[i][j] = leastmatrix[i][j]+Math.pow(x[k],j+i);
				}
			}

			/**
			* Then solve thru gaussian elimination
			*/
			double result[] = gaussElim(leastmatrix);
			return result;
		}
		catch(Exception e) {
			// Only a thrown exception reaches here, for example when x is shorter than y. Dividing
			// doubles by zero throws nothing, so a singular system comes back as NaN or infinite
			// coefficients, not as this empty array.
			double error[] = new double[0];
			return error;
		}
	}

	/**
	 * Convert a matrix to triangular form by Gaussian elimination.
	 * Pivoting is used.
	 * Used by leastSquares()
	 *
	 * @param  matrix   the matrix to convert
	 * @return  a double array the coefficients
	 */
	public static double[] gaussElim(double matrix[][])
	{
		// Expects an n x (n+1) augmented matrix and changes it in place, swapping and scaling its
		// rows.
		int i, j, k, pivot;
		double temp[];
		int n = matrix.length;
		double coeffs[] = new double[n];
		for ( i = 0; i < n; i++ ) {
			// Consider i-th column of matrix.
			// Search from diagonal to bottom to find largest value.
			pivot = i;
			// Partial pivoting: the row with the largest absolute value in column i, from the
			// diagonal down, becomes the pivot row.
			for ( j = i; j < n; j++ ) {
				if ( Math.abs(matrix[j][i]) > Math.abs(matrix[pivot][i]) )
				pivot = j;
			}
			// Exchange ith row with row containing pivot if necessary
			if ( pivot != i ) {
				temp =  matrix[i];
				matrix[i] = matrix[pivot];
				matrix[pivot] = temp;
			}
			// divide each entry in row
			for ( j = n; j >= i; j-- ) {
				// Runs from the right end down to i so the pivot matrix[i][i] is divided last.
				// Going left to right would turn it into 1 first and leave the rest of the row
				// unchanged.
				matrix[i][j] /= matrix[i][i];
			}

			// now rotate down to create upper triangular matrix from the last to the first
			for ( k = i+1; k <= n-1; k++ ) {
				for ( j = n; j >= i; j-- ) {
					// Descending j keeps the multiplier matrix[k][i] intact until its own column
					// is cleared at the end.
					matrix[k][j] -= matrix[k][i]*matrix[i][j];
				}
			}
		}
		// backward substitution for solving the above upper diagonal matrix
		for ( i = n-1; i >= 0; i-- ) {
			double sum = matrix[i][n];
			for (j = n-1; j > i; j-- )
				sum -= matrix[i][j]*coeffs[j];
			// After the scaling each diagonal entry is 1, so this division only absorbs rounding.
			coeffs[i] = sum/matrix[i][i];
		}
		return coeffs;
   }

   /**
	 * Return the cosh of a number.
	 *
	 * @param  x   starting number
	 * @return  a double with the result
	 */
	public static double cosh(double x) {
      return  (Math.exp(x) + Math.exp(-1.0 * x))/2.0;
	}

   /**
	 * Return the sinh of a number.
	 *
	 * @param  x   starting number
	 * @return  a double with the result
	 */
   public static double sinh(double x) {
     	return  (Math.exp(x) - Math.exp(-1.0 * x))/2.0;
   }

   /**
	 * Return the acosh of a number.
	 *
	 * @param  x   starting number
	 * @return  a double with the result
	 */
   public static double acosh(double x) {
      // Defined for x >= 1; smaller x gives NaN from the square root.
      return Math.log(x + Math.sqrt(Math.pow(x,2.0) - 1.0));
   }

   /**
	 * Return the asinh of a number.
	 *
	 * @param  x   starting number
	 * @return  a double with the result
	 */
   public static double asinh(double x) {
     	return Math.log(x + Math.sqrt(Math.pow(x,2.0) + 1.0));
   }

	/**
	 * Wrapper routine for incomplete elliptic integral of the first kind.
	 *
	 * @param  phi angle in radians
	 * @param  k var
	 * @return  a double with the result
	 */
   public static double ellf(double phi, double k) {
		// For pi/2 < phi <= pi the reflection uses F(phi) = 2F(pi/2) - F(pi - phi). For example,
		// phi = 2 uses F at pi/2 and at about 1.1416.
		double halfpi = 1.5707963267948966;
		double ellfval;
		// angles above pi/2 are reflected about pi/2
		if(phi <= halfpi)
			ellfval = ellfraw(phi,k);
		else
			ellfval = 2.0 * ellfraw(halfpi,k) - ellfraw(2.0 * halfpi - phi,k);
		return ellfval;
   }

   /**
	 * Elliptic integral of the first kind.
	 * Input angle must be less than pi/2
	 *
	 * @param  phi angle in radians
	 * @param  k parameter varying from 0 to 1
	 * @return  a double with the result
	 */
   private static double ellfraw(double phi, double k) {
      // Carlson form F = sin(phi) * RF(cos²phi, 1 - k²sin²phi, 1). The product (1 - k sin)(1 + k
      // sin) is that middle argument.
      double sinphi = Math.sin(phi);
      return (sinphi * FMath.rf(Math.pow(Math.cos(phi),2.0),
		  (1.0 - k*sinphi) * (1.0 + k*sinphi),1.0));
   }

	/**
	 * Wrapper routine for incomplete elliptic integral of the third kind.
	 *
	 * @param phi angle in radians
	 * @param n parameter between 0 and 1
	 * @param k parameter varying from 0 to 1
	 * @return a double with the result
	 */
	public static double ellpi(double phi, double n, double k) {
		double halfpi = 1.570796, ellpiVal;
		// angles above pi/2 are reflected about pi/2
		if(phi <= halfpi)
		  ellpiVal = ellpiraw(phi,n,k);
		else
		  ellpiVal = 2.0 * ellpiraw(halfpi,n,k) - ellpiraw(2.0 * halfpi - phi,n,k);
			return ellpiVal;
	}

	/**
	 * Elliptic integral of the third kind.
	 *
	 * @param phi angle in radians
	 * @param n parameter between 0 and 1
	 * @param k parameter varying from 0 to 1
	 * @return  a double with the result
	 */
	private static double ellpiraw(double phi, double n, double k) {
		// The third kind subtracts (n sin²phi / 3) * sin(phi) * RJ(..., 1 + n sin²phi) from the
		// first-kind term.
		double sinphi = Math.sin(phi), nsin2;
		nsin2 = n * sinphi * sinphi;
		return (sinphi * (FMath.rf(Math.pow(Math.cos(phi),2.0),
			(1.0 - k * sinphi)*(1.0 + k*sinphi),1.0) -
			nsin2 * FMath.rj(Math.pow(Math.cos(phi),2.0),
			(1.0 - k * sinphi)*(1.0 + k*sinphi),1.0,1.0 + nsin2)/3.0));
	 }

   /**
	 * Carlson's Elliptic Function RF.
	 *
	 * @param x
	 * @param y
	 * @param z
	 * @return  a double with the result, 0 for invalid arguments
	 */
	public static double rf(double x, double y, double z){

		double errtol=.08,tiny=1.5e-38,big=3.e37;
		double third=1./3.;
		double c1=1./24.,c2=.1,c3=3./44.,c4=1./14.;
		double sqrtx,sqrty,sqrtz,alamb,ave,delx,dely,delz,e2,e3,rfVal,xt,yt,zt;

		// A negative argument, a pairwise sum below tiny (more than one zero), or an argument
		// beyond big returns 0.0 instead of throwing.
		if(Math.min(Math.min(x,y),z) < 0.0 ||
			Math.min(Math.min(x+y,x+z),y+z) < tiny ||
			Math.max(Math.min(x,y),z) > big){

			rfVal = 0.0;
		}
		else{

			xt = x;
			yt = y;
			zt = z;

			// Each pass adds alamb and quarters all three arguments, drawing them together. It
			// stops once every relative deviation from their mean is at most errtol, 0.08.
			while(true){

				sqrtx = Math.sqrt(xt);
				sqrty = Math.sqrt(yt);
				sqrtz = Math.sqrt(zt);

				alamb = sqrtx*(sqrty+sqrtz) + sqrty*sqrtz;
				xt = .25*(xt+alamb);
				yt = .25*(yt+alamb);
				zt = .25*(zt+alamb);
				ave = third*(xt+yt+zt);
				delx = (ave-xt)/ave;
				dely = (ave-yt)/ave;
				delz = (ave-zt)/ave;
				if(Math.max(Math.max(Math.abs(delx),Math.abs(dely)),Math.abs(delz)) > errtol)
					continue;
				else
					break;
			}
			// Since ave is the mean of xt, yt and zt, the three deviations sum to zero, and the
			// closing series in e2 and e3 relies on that.
			e2 = delx*dely-Math.pow(delz,2.0);
			e3 = delx*dely*delz;
			rfVal =(1.+(c1*e2-c2-c3*e3)*e2+c4*e3)/Math.sqrt(ave);

		}
		return rfVal;
	}

   /**
	 * Carlson's Elliptic Function RJ.
	 *
	 * @param x
	 * @param y
	 * @param z
	 * @param p
	 * @return  a double with the result
	 */
	public static double rj(double x, double y, double z, double p){
	   double errtol=.05,tiny=2.5e-13,big=9.e11;
		double c1=3./14.,c2=1./3.,c3=3./22.,c4=3./26.,c5=.75*c3,
						c6=1.5*c4,c7=.5*c2,c8=c3+c3;
		double xt, yt, zt, pt, a=0, b=0, rcx=0, rj, sqrtx, sqrty, sqrtz, alamb,
						alpha, beta, sum, tau, rho, ave, delx, dely, delz, delp,
						ea, eb, ec, ed, ee, fac;

		if(Math.min(Math.min(x,y),z) < 0.0 ||
			Math.min(Math.min(x+y,x+z),Math.min(y+z,Math.abs(p))) < tiny||
			Math.max(Math.max(x,y),Math.max(z,Math.abs(p))) > big) {
			// invalid arguments are not rejected
		}

		sum=0.;
		fac=1.;

		// For p <= 0 the arguments are sorted so xt <= yt <= zt, and p is replaced by a positive
		// pt. The result is converted back after the loop with a, b and rcx.
		if(p > 0.0){
			xt=x;
			yt=y;
			zt=z;
			pt=p;
		}
		else{
			xt = Math.min(Math.min(x,y),z);
			zt = Math.max(Math.max(x,y),z);
			yt = x+y+z-xt-zt;
			a  = 1./(yt-p);
			b  = a*(zt-yt)*(yt-xt);
			pt = yt+b;
			rho = xt*zt/yt;
			tau = p*pt/yt;
			rcx = rc(rho,tau);
		}

		while(true){

			sqrtx = Math.sqrt(xt);
			sqrty = Math.sqrt(yt);
			sqrtz = Math.sqrt(zt);

			alamb = sqrtx*(sqrty+sqrtz) + sqrty*sqrtz;
			alpha = Math.pow((pt*(sqrtx+sqrty+sqrtz)+sqrtx*sqrty*sqrtz),2.0);
			beta  = pt*Math.pow((pt+alamb),2.0);
			// Each pass adds its RC term weighted by fac, which is quartered every pass.
			sum = sum+fac*rc(alpha,beta);
			fac = .25*fac;
			xt = .25*(xt+alamb);
			yt = .25*(yt+alamb);
			zt = .25*(zt+alamb);
			pt = .25*(pt+alamb);
			// The mean counts pt twice, giving weights 1, 1, 1 and 2 over five.
			ave = .2*(xt+yt+zt+pt+pt);

			delx=(ave-xt)/ave;
			dely=(ave-yt)/ave;
			delz=(ave-zt)/ave;
			delp=(ave-pt)/ave;

			if(Math.max(Math.max(Math.abs(delx),Math.abs(dely)),Math.max(Math.abs(delz),Math.abs(delp))) > errtol)
				continue;
			else
				break;
		}

		ea=delx*(dely+delz)+dely*delz;
		eb=delx*dely*delz;
		ec=Math.pow(delp,2.0);
		ed=ea-3.*ec;
		ee=eb+2.*delp*(ea-ec);
		rj =3.*sum+fac*(1.+ed*(-c1+c5*ed-c6*ee)+eb*(c7+delp*(-c8+delp*c4))+
				delp*ea*(c2-delp*c3)-c2*delp*ec)/(ave*Math.sqrt(ave));
		if(p <= 0.0)
			rj=a*(b*rj+3.*(rcx-rf(xt,yt,zt)));
		return rj;
	}

   /**
	 * Carlson's Elliptic Function RC(x,y).
	 *
	 * @param x
	 * @param y
	 * @return  a double with the result
	 */
	public static double rc(double x, double y) {

		double c1=.3,c2=1./7.,c3=.375,c4=9./22.,errtol=.04,tiny=1.69e-38,big=3.e37,
					s,w,rcVal,alamb,ave,sqrtx,sqrty,factor,xt,yt;

		if(x < 0.0 || y == 0.0 || x + Math.abs(y) < tiny || x + Math.abs(y) > big ||
			(y < -1.72e19 && x > 0.0 && x < 0.01028196)) {
			// invalid arguments are not rejected
		}

		// For y <= 0 the pair is shifted to (x - y, -y), making the second argument positive, and
		// the result is scaled by sqrt(x)/sqrt(x - y).
		if(y > 0.0){
			factor = 1.;
			xt = x;
			yt = y;
		}
		else{

			factor = Math.sqrt(x)/Math.sqrt(x-y);
			xt = x-y;
			yt = -y;
		}

		while(true) {

			sqrtx = Math.sqrt(xt);
			sqrty = Math.sqrt(yt);
			alamb = 2.*sqrtx*sqrty + yt;
			xt = .25*(xt+alamb);
			yt = .25*(yt+alamb);
			ave = .3333333333333333*(xt+yt+yt);
			s   = (yt-ave)/ave;
			if(Math.abs(s) > errtol)
				continue;
			else
				break;
		}

		w = s*s*(c1+s*(c2+s*(c3+s*c4)));
		rcVal = factor*(1.+w)/Math.sqrt(ave);
		return rcVal;
   }


	/**
	* Helper routine to round off numbers
	*
	**/
	public static double roundOff(double x, int n) {
		// Scales, rounds and scales back: roundOff(3.14159, 2) goes 314.159 → 314 → 3.14. Negative
		// n rounds to tens, hundreds and so on.
		return Math.round(x * Math.pow(10,n)) / Math.pow(10,n);
	}

	/**
	 * Helper routine to calculate rss sum from (x,y,z)
	 **/
	public static double rss(double x, double y, double z) {
		return Math.sqrt(Math.pow(x,2.0) + Math.pow(y,2.0) + Math.pow(z,2.0));
	}

	/**
	* Vector routine, given two arrays this routine will
	* return the dot product of them.
	*
	**/
	public static double dotprod(double[] a, double[] b) {
		double result = 0.0;

		// Sorry, vectors must be of equal dimension
		if(a.length != b.length)
			return Double.NaN;

		for(int i = 0; i < a.length; i++)
			result += a[i] * b[i];

		return result;
	}

	/**
	 * Multiplies an m x n by an n x p matrix. Returns null when the column and row counts differ,
	 * and empty arrays throw at a[0] or b[0].
	 */
	public static double[][] matrixmult(double[][] a, double[][] b) {

		// check for array mismatch
		if (a[0].length != b.length)
			return null;

		double[][] mult = new double[a.length][b[0].length];

		// calculate now
		for (int i = 0; i < a.length; i++)
			for (int j = 0; j < a[0].length; j++)
				if (b[0].length > 1) {
					for (int k = 0; k < b[0].length; k++)
						mult[i][k]+= a[i][j]*b[j][k];
				} else {
					// The single-column branch computes the same sum as the loop with k fixed at
					// 0.
					mult[i][0] += a[i][j]*b[j][0];
				}
		return mult;
	}

}
