/**
 * Calculation thread for one run: it integrates the satellite orbit in Cannibal.w and the stars in
 * Cannibal.stars, and writes both back into Cannibal's static state.
 */
public class GalRunner extends Thread {

    final double G = 0.00443;

    double diskmass;
    double diska;
    double diskb;
    double halomass;
    double haloa;
    double satmass;
    double satmass0;
    double rhosat;
    double sata;
    double satrad;
    double minrad = Double.POSITIVE_INFINITY;
    double wdot[] = new double[6];
    /**
     * One derivative row per star; the row count is read from Cannibal.nstars when this object is
     * built, so it must match the length of Cannibal.stars.
     */
    double swdot[][] = new double[Cannibal.nstars][6];
    double r0;

    @Override
    public void run() {
        //Below initializing variables needed for differential equation solving
        int i ;
        double h, t;


        // Lowest priority so the interface thread stays responsive while this loop runs flat out.
        setPriority(Thread.MIN_PRIORITY); //Lowest priority for the calculation thread
        diskmass = 6.E10;
        diska = 6500.;
        diskb = 1300.;
        haloa = 10000.;
        halomass = 5.5E11;
        switch (Cannibal.satmassChoice.getSelectedIndex()) {
            case 0:
                satmass = diskmass * 0.1;
                break;
            case 1:
                satmass = diskmass * 0.05;
                break;
            case 2:
                satmass = diskmass * 0.01;
        }//end switch
        satmass0 = satmass;
        sata = Cannibal.satradInput.getValue() * 1000.;
        // The satellite starts truncated at 25 scale radii, e.g. sata 2000 gives satrad 50000;
        // mass loss only ever shrinks it from here.
        satrad = 25.0 * sata;
        t = 0;
        double lprint = Double.NEGATIVE_INFINITY;

        // Cannibal.w must be set before populate, which centres the stars on it.
        Cannibal.w = initSat(Cannibal.rperiInput.getValue() * 1000., Cannibal.rapoInput.getValue() * 1000., Cannibal.inclInput.getValue());
        populate(Cannibal.stars);
        h = Cannibal.timeStepSlider.getValue() / 1000.;
        // The loop ends only through the breaks below: the stop flag, or the satellite keeping
        // less than 2% of its starting mass.
        for (i = 0; i > -1; i++) {
            if (Cannibal.STOPFLAG) break;
            // With the 10% choice the satellite starts at 6e9, so the run stops once satmass drops
            // below 1.2e8.
            if (satmass / satmass0 < 0.02) break;//end if
            // Pause is polled every 50 ms; an interrupt is ignored and the thread keeps waiting.
            while (Cannibal.PAUSEFLAG) { //Check if need to pause
                try {
                    Thread.sleep(50); //Sleeping for 50 ms
                } catch (InterruptedException e) {
                } //end catch
            } //end while

            // All derivatives are taken before anything moves, so every star sees the satellite at
            // its start-of-step position.
            wdot = derivs(t, Cannibal.w); //Updating the Rate Of Change Using derivs() Method
            for (int j = 0; j < Cannibal.nstars; j++)
                swdot[j] = starderivs(t, Cannibal.stars[j]);

            if (Cannibal.nstars == 0) {
                // Without stars the adaptive integrator is used, and the step it settled on
                // becomes the next h. It always tries double that step first, so h can grow by a
                // factor of two per iteration.
                double out[] = rk45(Cannibal.w, wdot, t, h); //Fill only for test particle
                 for (int j = 0; j<6 ; j++)
                    Cannibal.w[j] = out[j];
                 h = out[6];
            }
            else {
                // With stars the step is fixed and reread from the slider every iteration.
                h = Cannibal.timeStepSlider.getValue() / 1000.;
                // Stars are advanced before the satellite, because starderivs reads Cannibal.w;
                // swapping the order would make star forces use the new satellite position.
                for (int j = 0; j < Cannibal.nstars; j++)
                    starrk4(Cannibal.stars[j], swdot[j], 6, t, h);
                   rk4(Cannibal.w, wdot, 6, t, h); //Fills the array "w" with the updated positions
            }
            // Both branches leave the step just taken in h, so t moves with the orbit.
            t += h;//Calling up the next time step

            //Star positions relative to the satellite
            for (int j = 0; j < Cannibal.nstars; j++) {
                for (int k = 0; k < 3; k++) {
                    Cannibal.starsC[j][k] = Cannibal.stars[j][k] - Cannibal.w[k];
                }
            }
            //Plotting and updating current positions
            if (t - lprint > FMath.rss(Cannibal.w[0], Cannibal.w[1], Cannibal.w[2]) / 750.) {

                Cannibal.graph.addPoints(t, Cannibal.w[0], Cannibal.w[1], Cannibal.w[2], satmass);
                lprint = t;

            }
        }
        Cannibal.STOPFLAG = true;
        Cannibal.startButton.setEnabled(true);
        Cannibal.rapoInput.inputField.setEnabled(true);
        Cannibal.rperiInput.inputField.setEnabled(true);
        Cannibal.inclInput.inputField.setEnabled(true);
        Cannibal.satmassChoice.setEnabled(true);
        Cannibal.satradInput.inputField.setEnabled(true);
        Cannibal.nstarsChoice.setEnabled(true);
    }//end run

    public double[] initSat(double rperi, double rapo, double incl) {
        //Satellite starts at apocentre on the x axis, velocity tilted by the inclination
        double w[] = new double[6];
        double apoSpeedSq;
        // An inclination of exactly 0 or 90 is nudged by 1e-6 degrees, so neither velocity
        // component below is exactly zero.
        if (incl == 90.) incl -= 1.e-6;
        else if (incl ==0.) incl += 1.e-6;

        incl = incl * Math.PI / 180.;
        w[0] = rapo;
        w[1] = 0.;
        w[2] = 0.;
        // apoSpeedSq is the squared apocentre speed. It comes from energy conservation between
        // apocentre and pericentre, with the pericentre speed tied to the apocentre speed by
        // angular momentum (v_p = v_a * rapo / rperi), and both potentials taken in the disk plane.
        // rapo must exceed rperi, since equal radii make the denominator zero.
        apoSpeedSq = 2. * (-(G * halomass) / (rapo + haloa) - (G * diskmass) / Math.sqrt(rapo * rapo + Math.pow((diska + diskb), 2))
                - (-(G * halomass) / (rperi + haloa) - (G * diskmass) / Math.sqrt(rperi * rperi + Math.pow((diska + diskb), 2))))
                / (Math.pow(rapo / rperi, 2) - 1);
        w[3] = 0.;
        w[4] = Math.sqrt(apoSpeedSq) * Math.cos(incl);
        w[5] = Math.sqrt(apoSpeedSq) * Math.sin(incl);
        return w;
    }

    void populate(double[][] stars) {

        //Makes:
        //stars: 2d array, each star (row) consists of 6 cordinates in phase-space
        // x,y,z, xdot,ydot, zdot (in that order)
        //Stars are drawn at random from the satellite's distribution function
        int i;
        double radius, // Radius of the star
        speed, // Speed of the star
        Phi, // Azimuthal Angle
        costheta, // Cosine of the polar angle
        sintheta, // Sine of the polar angle
        sign,
        posSinTheta,
        velSinTheta;

        double Norm = 1.20223157581242;    // Normalisation of the acceptance value
        double Val; // Value used to pick stars with the correct distribution


        //Setting up stellar properties
        double mass = satmass0 ;
        double a = sata ;
        double maxrad = 5.*sata;
        double energy, energy0, q;

        // -G*mass/a is the satellite potential at its centre, so no bound star can have a lower
        // energy.
        energy0 = -(G * mass) / a; // Potential at the centre, the lowest possible energy
        double escapeSpeed = Math.sqrt(-2. * energy0);

        for (i = 0; i < stars.length; i++) { //Make nstars amount of stars based on stars length

            //Pick a random radius and speed until the star is bound
            do {
                // Radius is drawn uniformly below 5 scale radii, and speed uniformly below the
                // escape speed from the centre.
                radius = Math.random() * maxrad;
                speed = Math.random() * escapeSpeed;
                energy = 0.5 * speed * speed - G * mass / (radius + a);
            } while (energy > 0. || energy < energy0);

            q = Math.sqrt(-a * energy / (G * mass));
            // Because radius and speed are drawn uniformly, the r^2 v^2 factor supplies the
            // phase-space volume, and the q expression weights by energy.
            Val = radius * radius / (a * a) * (speed * speed / (G * mass / a)) * ((3. * Math.asin(q)
                    + q * Math.sqrt(1. - q * q) * (1. - 2. * q * q)
                    * (8. * Math.pow(q, 4) - 8. * q * q - 3.))
                    / Math.pow(1. - Math.pow(q, 2), 2.5)) / Norm;

            //Accept the star with probability Val, otherwise try again
            if (Math.random() <= Val) {
                //Random direction for the position
                costheta = 2 * (Math.random() - .5);
                sintheta = Math.sqrt(1 - costheta * costheta);
                sign = 2 * (Math.random() - .5);
                // sign / |sign| is +1 or -1, which picks the hemisphere.
                posSinTheta = sign * sintheta / Math.abs(sign); // +-sintheta
                Phi = 2. * Math.PI * Math.random();

                //initializing the x,y,z components of the position of the star usng spherical coordinates phi and theta
                stars[i][0] = radius * posSinTheta * Math.cos(Phi);
                stars[i][1] = radius * posSinTheta * Math.sin(Phi);
                stars[i][2] = radius * costheta;

                //Random direction for the velocity
                costheta = 2 * (Math.random() - .5);
                sintheta = Math.sqrt(1 - costheta * costheta);
                sign = 2 * (Math.random() - .5);
                velSinTheta = sign * sintheta / Math.abs(sign); // +-sintheta
                Phi = 2. * Math.PI * Math.random();

                stars[i][3] = speed * velSinTheta * Math.cos(Phi);
                stars[i][4] = speed * velSinTheta * Math.sin(Phi);
                stars[i][5] = speed * costheta;
            } else {
                // A rejected draw retries the same index, so exactly stars.length stars are
                // accepted.
                i--;
            }
        }


        // The stars are drawn relative to the satellite and then shifted into its position and
        // velocity.
        for (i = 0; i< stars.length; i++) {
            for (int j = 0; j < 6; j++) {
                stars[i][j] += Cannibal.w[j]; //centring the stars on the satellite's position and velocity
            }
        }
    }//end populate


    public double[] derivs(double t, double w[]) {

        double deriv[] = new double[6];
        double ratio, dS, r, s;
        double rhoLocal, dfFactor, haloWdotx, haloWdoty, haloWdotz, diskWdotx, diskWdoty, diskWdotz;
        double disksig, combsig1;

        deriv[0] = w[3];
        deriv[1] = w[4];
        deriv[2] = w[5];
        r = Math.sqrt(Math.pow(w[0], 2) + Math.pow(w[1], 2) + Math.pow(w[2], 2));
        double cylR = Math.sqrt(Math.pow(w[0], 2) + Math.pow(w[1], 2)); // cylindrical radius
        double zb = Math.sqrt(Math.pow(w[2], 2) + Math.pow(diskb, 2));

        //Local density of halo and disk
        double rhoHalo = halomass / 2. / Math.PI * (haloa / r) / Math.pow(r + haloa, 3);
        double rhoDisk;
        if (Cannibal.diskToggle.getState()) {
            rhoDisk = Math.pow(diskb, 2) * (diskmass / 4. / 3.1416) * (diska * Math.pow(cylR, 2)
                    + (diska + 3 * zb) * Math.pow(diska + zb, 2)) / Math.pow(zb * zb, 1.5)
                    / Math.pow(Math.pow(cylR, 2) + Math.pow(diska + zb, 2), 2.5);
        } else {
            rhoDisk = 0.;
        }
        rhoLocal = rhoHalo + rhoDisk;

        minrad = Math.min(minrad, r);
        //Mass loss: shrink the satellite to the radius where its density matches the local density
        if (Cannibal.mlToggle.getState()) {
            ratio = 1.;
            dS = 0.;
            rhosat = (satmass0 / (2 * Math.PI)) * (sata / satrad) * (1. / Math.pow((satrad + sata), 3));
            if (rhosat <= rhoLocal) {
                while (true) {
                    // Bisection on (0, satrad): each pass halves the interval, and dS moves
                    // outward while the satellite is still denser than its surroundings. s is
                    // always below the current satrad, so the radius and mass only decrease.
                    s = dS + satrad / (2. * ratio);
                    rhosat = (satmass0 / (2 * Math.PI)) * (sata / s) * (1. / Math.pow((s + sata), 3));
                    if (Math.abs((rhosat - rhoLocal) / rhoLocal) < .001) {
                        // This is the mass enclosed within s, e.g. s equal to sata keeps a quarter
                        // of satmass0.
                        satmass = satmass0 * (Math.pow(s, 2) / Math.pow(s + sata, 2));
                        satrad = s;
                        break;
                    }//end if
                    if (rhosat > rhoLocal) dS = s;
                    ratio *= 2.;
                }//end while
            }
        }//end if

        //haloWdot* computations
        double haloFactor = G * halomass * (1 / Math.pow((r + haloa), 2)) / r;
        haloWdotx = -haloFactor * w[0];
        haloWdoty = -haloFactor * w[1];
        haloWdotz = -haloFactor * w[2];

        // Circular speed of the halo at radius r, used as a velocity spread for dynamical
        // friction.
        double vcHalo = Math.sqrt(G * halomass * r) / (r + haloa);

        if (Cannibal.diskToggle.getState()) {
            double diskFactor = G * diskmass * (1 / Math.sqrt(Math.pow(cylR * cylR + Math.pow(diska + zb, 2), 3)));

            disksig = Math.sqrt(2 * G * diskmass * cylR * cylR / Math.pow(cylR * cylR + Math.pow((diska + diskb), 2), 1.5));
            combsig1 = Math.sqrt(Math.pow(disksig, 2) + Math.pow(vcHalo, 2));

            diskWdotx = -diskFactor * w[0];
            diskWdoty = -diskFactor * w[1];
            // The disk pulls harder in z by the factor (diska + zb) / zb.
            diskWdotz = -diskFactor * w[2] * (diska + zb) / zb;
        }//end if

        else {
            combsig1 = vcHalo;

            diskWdotx = diskWdoty = diskWdotz = 0.;
        }

        //dynamical friction
        if (Cannibal.dfToggle.getState()) {
            double lnLambda = 3.;
            double density = rhoHalo + rhoDisk;
            double speed = Math.sqrt(Math.pow(w[3], 2) + Math.pow(w[4], 2) + Math.pow(w[5], 2));
            double X = speed / (Math.sqrt(2.) * combsig1);
            // Drag proportional to velocity, scaled by 4*pi*lnLambda*G^2*M*rho/v^3. It uses the
            // current satmass, so mass loss weakens the friction.
            dfFactor = -12.5664 * lnLambda * G * G * satmass * density / speed / speed / speed
                    * (erf(X) - 2. * X / Math.sqrt(3.1416) * Math.exp(-X * X));
        } //end if
        else
            dfFactor = 0.;


        // dfFactor is zero or negative, so the friction term always opposes the velocity.
        deriv[3] = diskWdotx + haloWdotx + dfFactor * w[3];
        deriv[4] = diskWdoty + haloWdoty + dfFactor * w[4];
        deriv[5] = diskWdotz + haloWdotz + dfFactor * w[5];

        return deriv;
    }

    public double[] starderivs(double t, double w[]) {
        double deriv[] = new double[6];
        double r;
        double haloWdotx, haloWdoty, haloWdotz, diskWdotx, diskWdoty, diskWdotz;
        r = Math.sqrt(Math.pow(w[0], 2) + Math.pow(w[1], 2) + Math.pow(w[2], 2));

        deriv[0] = w[3];
        deriv[1] = w[4];
        deriv[2] = w[5];

        double haloFactor = G * halomass * (1 / Math.pow((r + haloa), 2)) / r;
        haloWdotx = -haloFactor * w[0];
        haloWdoty = -haloFactor * w[1];
        haloWdotz = -haloFactor * w[2];
        double vcHalo = Math.sqrt(G * halomass * r) / (r + haloa);

        if (Cannibal.diskToggle.getState()) {
            double cylR = Math.sqrt(Math.pow(w[0], 2) + Math.pow(w[1], 2));
            double zb = Math.sqrt(Math.pow(w[2], 2) + Math.pow(diskb, 2));

            double diskFactor = G * diskmass * (1 / Math.sqrt(Math.pow(cylR * cylR + Math.pow(diska + zb, 2), 3)));

            diskWdotx = -diskFactor * w[0];
            diskWdoty = -diskFactor * w[1];
            diskWdotz = -diskFactor * w[2] * (diska + zb) / zb;
        } else {
            diskWdotx = 0.;
            diskWdoty = 0.;
            diskWdotz = 0.;
        }

        double dx = w[0] - Cannibal.w[0];
        double dy = w[1] - Cannibal.w[1];
        double dz = w[2] - Cannibal.w[2];
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double gr;

        // Outside the truncation radius the satellite acts as a point of its current mass. Inside,
        // the star feels the full untruncated profile of the starting mass.
        if (d > satrad)
            gr = -G * satmass / d / d;

        else  //- G * M0 / (r + a)^2.
            gr = -G * satmass0 / (d + sata) / (d + sata);

        double softening = .0;
        double fx = dx * gr / (d + softening);
        double fy = dy * gr / (d + softening);
        double fz = dz * gr / (d + softening);


        deriv[3] = haloWdotx+diskWdotx+fx;
        deriv[4] = haloWdoty+diskWdoty+fy;
        deriv[5] = haloWdotz+diskWdotz+fz;

        return deriv;
    }
    /**
     * Classic fixed-step fourth-order Runge-Kutta that updates y in place. dydx must already hold
     * the derivative at y.
     */
    void rk4(double y[], double dydx[], int n, double x, double h) {  //4th order runge-kutta with stepsize
        //             n= number of equations(6)
        int j;
        double xh, hh, h6;
        double yt[] = new double[10];
        double dyt[];
        double dym[];
        hh = h * 0.5;
        h6 = h / 6.0;
        xh = x + hh;
        for (j=0; j<n; j++) yt[j] = y[j] + hh * dydx[j];
        dyt = derivs(xh,yt);
        for (j = 0; j < n; j++) yt[j] = y[j] + hh * dyt[j];
        dym = derivs(xh,yt);
        for (j = 0; j < n; j++) {
            yt[j] = y[j] + h * dym[j];
            // dym accumulates the two midpoint slopes, which get double weight in the final sum.
            dym[j] += dyt[j];
        }
        dyt = derivs(x+h,yt);
        for (j=0; j<n; j++) y[j] += h6*(dydx[j] + dyt[j] + 2.0*dym[j]);

        return;
    }//end rk4

    /**
     * Embedded fourth and fifth order step. It returns the fifth order state, with the step size
     * used in the last slot.
     */
    double[] rk45(double y[], double dydx[], double x, double h) { //Runge-Kutta-Fehlberg with adaptive step
        int i, n = y.length;
        double hh;
        double b1, b3, b4, b5, c1, c3, c4, c5, c6, c7, a21, a31, a32, a41, a42, a43, a51, a52, a53, a54,
                a61, a62, a63, a64, a65;
        double d5[] = new double[n], d4[] = new double[n], h6[] = new double [n];
        double h2[] = new double[n], h3[] = new double[n], h1[] = new double[n], h4[] = new double[n];
        double h5[] = new double[n], dytrial[], output[] = new double[n+1], ytemp[] = new double[n];
        double errmax = 0., accuracy = 1.e-4;  // relative error tolerance
        double satmassIn = satmass, satradIn = satrad;  // derivs cuts these; a rejected trial gives them back

        a21 = 0.25;
        a31 = 0.09375;
        a32 = 0.28125;
        a41 = 0.87938097405553;
        a42 = -3.2771961766045;
        a43 = 3.3208921256258;
        a51 = 2.0324074074074;
        a52 = -8.;
        a53 = 7.1734892787524;
        a54 = -0.20589668615984;
        a61 = -0.2962962962963;
        a62 = 2.;
        a63 = -1.3816764132554;
        a64 = 0.45297270955166;
        a65 = -0.275;
        b1 = 0.11574074074074;
        b3 = 0.54892787524366;
        b4 = 0.5353313840156;
        b5 = -0.2;
        c1 = 0.11851851851852;
        c3 = 0.51898635477583;
        c4 = 0.50613149034201;
        c5 = -0.18;
        c6 = 0.036363636363636;
        c7 = 0.92307692307692;

        // The first attempt uses twice the requested step, then halves until the largest relative
        // error is within 1e-4.
        hh = 2 * h;

        do {
            for (i=0; i<n; i++) {
                h1[i] = hh*dydx[i];
            }//end for

            for (i=0; i<n; i++) {
                ytemp[i] = y[i] + a21 * h1[i];
            }//end for


            dytrial = derivs( x + (.25 * hh),ytemp);

            for(i= 0; i< n; i++) {
                h2[i] = hh* dytrial[i];
            }//end for

            for (i=0; i<n; i++) {
                ytemp[i] = y[i] + (a31 * h1[i]) + (a32 * h2[i]);
            }//end for
            dytrial = derivs(x+  (.375 * hh),ytemp);

            for(i= 0; i< n; i++){
                h3[i] = hh* dytrial[i];
            }//end for

            for (i=0; i<n; i++) {
                ytemp[i] = y[i] + (a41 * h1[i]) + (a42 * h2[i]) + (a43 * h3[i]);
            }//end for
            dytrial = derivs( x +(c7 * hh),ytemp);

            for(i=0; i< n; i++) {
                h4[i] = hh* dytrial[i];
            }//end for

            for (i=0; i<n; i++) {
                ytemp[i] = y[i] + (a51 * h1[i]) + (a52 * h2[i]) + (a53 * h3[i]) + (a54 * h4[i]);
            }//end for
            dytrial = derivs( x + hh,ytemp);

            for(i= 0; i<n; i++) {
                h5[i] = hh* dytrial[i];
            }//end for

            for (i=0; i<n; i++) {
                ytemp[i] = y[i] + (a61 * h1[i]) + (a62 * h2[i]) + (a63 * h3[i]) + (a64 * h4[i]) + (a65 * h5[i]);
            }//end for

            dytrial = derivs( x + (.5 * hh),ytemp);
            for(i= 0; i< n; i++) {
                h6[i] = hh* dytrial[i];
            }//end for

            for (i=0; i<n; i++) {
                d5[i]= y[i] + (c1*h1[i]) + (c3*h3[i]) + (c4*h4[i]) + (c5*h5[i]) + (c6*h6[i]);
                d4[i]= y[i] + (b1*h1[i]) + (b3*h3[i]) + (b4*h4[i]) + (b5*h5[i]);
                }//end for
            for (i=0; i<n; i++) {
                errmax = Math.max(Math.abs((d4[i]-d5[i])/d5[i]),errmax);
                }//end for
            // Written as a negated comparison, so a NaN error also ends the loop instead of
            // halving forever.
            if (!(errmax > accuracy)) break; //See if we've got our goal and break out of loop if we do
            hh= 0.5 * hh; // or else prepare to take a smaller time step and iterate through again
            // errmax is a running maximum, so it must be cleared before the retry.
            errmax = 0;
            satmass = satmassIn;
            satrad = satradIn;
            }//end do
        while (true);

        for (i=0; i<n; i++) {
            output[i]=d5[i];
        }
        output[n] = hh;
        return output;
    }//end rk45

    //Runge-Kutta-Fehlberg with adaptive step for a single star
    double[] stark45(double y[],double dydx[],double x,double h){
            int i,n=y.length;
            double hh;
            double b1,b3,b4,b5,c1,c3,c4,c5,c6,c7,a21,a31,a32,a41,a42,a43,a51,a52,a53,a54,
                    a61,a62,a63,a64,a65;
            double d5[]=new double[n],d4[]=new double[n],h6[]=new double [n];
            double h2[]=new double[n],h3[]=new double[n],h1[]=new double[n],h4[]=new double[n];
            double h5[]=new double[n],dytrial[],output[]=new double[n+1],ytemp[]=new double[n];
            double errmax=0.,accuracy=1.e-4;

            a21 = 0.25;  a31 = 0.09375; a32 = 0.28125;  a41 = 0.87938097405553; a42 = -3.2771961766045;  a43 = 3.3208921256258;
            a51 = 2.0324074074074;  a52 = -8.;  a53 = 7.1734892787524; a54 = -0.20589668615984;  a61 = -0.2962962962963; a62 = 2.;
            a63 = -1.3816764132554;  a64 = 0.45297270955166;  a65 = -0.275;  b1 = 0.11574074074074;  b3 = 0.54892787524366;
            b4 = 0.5353313840156;  b5 = -0.2;  c1 = 0.11851851851852;  c3 = 0.51898635477583;  c4 = 0.50613149034201;
            c5 = -0.18;  c6 = 0.036363636363636;  c7 = 0.92307692307692;  hh=2*h;

            do{
                for (i=0;i<n;i++)
                h1[i] = hh*dydx[i];
                for (i=0;i<n;i++)
                    ytemp[i] = y[i] + a21*h1[i];
                dytrial=starderivs(x+.25*hh,ytemp);
                for(i=0;i<n;i++)h2[i] = hh*dytrial[i];
                for (i=0;i<n;i++)
                    ytemp[i] = y[i] + (a31*h1[i]) + (a32*h2[i]);
                dytrial=starderivs(x+.375*hh,ytemp);
                for(i=0;i<n;i++) h3[i] = hh*dytrial[i];
                for (i=0;i<n;i++) {
                    ytemp[i] = y[i] + (a41 * h1[i]) + (a42 * h2[i]) + (a43 * h3[i]);
                }
                dytrial=starderivs(x+c7*hh,ytemp);
                for(i=0;i<n;i++)h4[i] = hh*dytrial[i];
                for (i=0;i<n;i++)
                    ytemp[i] = y[i] + (a51*h1[i]) + (a52*h2[i]) + (a53*h3[i]) + (a54*h4[i]);
                dytrial=starderivs(x+hh,ytemp);
                for(i=0;i<n;i++)h5[i] = hh*dytrial[i];
                for (i=0;i<n;i++)
                    ytemp[i] = y[i] + (a61*h1[i]) + (a62*h2[i]) + (a63*h3[i]) + (a64*h4[i]) + (a65*h5[i]);
                dytrial=starderivs(x+.5*hh,ytemp);
                for(i=0;i<n;i++)h6[i] = hh*dytrial[i];
                errmax=0.;
                for (i=0;i<n;i++) {
                    d5[i]=y[i]+(c1*h1[i])+(c3*h3[i])+(c4*h4[i])+(c5*h5[i])+(c6*h6[i]);
                    d4[i]=y[i]+(b1*h1[i])+(b3*h3[i])+(b4*h4[i])+(b5*h5[i]);
                    errmax=Math.max(Math.abs((d4[i]-d5[i])/d5[i]),errmax);
                }
if (!(errmax>accuracy)) break;

                hh=.5*hh; errmax=0.;

            }while(true);

            for (i=0;i<n;i++){
            output[i]=d5[i];
            }
            System.out.println(hh);
            output[n]=hh;
            return output;


        }


    void starrk4(double y[], double dydx[], int n, double x, double h) {
        //             n= number of equations(6)
        int j;
        double xh, hh, h6;
        hh = h * 0.5;
        h6 = h / 6.0;
        xh = x + hh;
        double[] yt = new double[10];
        double[] dyt;
        double[] dym;

        for (j=0; j<n; j++) yt[j] = y[j] + hh * dydx[j];

        dyt = starderivs(xh,yt);

        for (j = 0; j < n; j++) yt[j] = y[j] + hh * dyt[j];

        dym = starderivs(xh,yt);
        for (j = 0; j < n; j++) {

            yt[j] = y[j] + h * dym[j];
            dym[j] += dyt[j];
        }
        dyt = starderivs(x+h,yt);
        for (j=0; j<n; j++) y[j] += h6*(dydx[j] + dyt[j] + 2.0*dym[j]);
        return;
    }//end starrk4

    double erf(double x) {
        return 1.0 - erfcc(x);
    }

    /**
     * The formula works on |x|; dynamical friction only passes X of zero or more, because speed
     * and the spread are not negative.
     */
    double erfcc(double x) {
        double z, t;
        z =  Math.abs(x);
        t = 1.0 / (1.0 + 0.5 * z);
        return t * Math.exp(-z * z - 1.26551223 + t * (1.00002368 +
                t * (0.37409196 + t * (0.09678418 + t * (-0.18628806 + t * (0.27886807 +
                        t * (-1.13520398 + t * (1.48851587 + t * (-0.82215223 + t * (0.17087277))))))))));
    }//end erfcc
}//end GalRunner
