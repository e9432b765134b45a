import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class Panel3D extends Panel implements MouseMotionListener, Runnable, ItemListener {
    
    /* variables for converting from 3D to 2D images through projection*/
    public double fov=90; //field of view
    public double ro=10;
    public double phi=0.61;
    public double theta=0.52;

    //oldDragX,Y are global vars so that we remember the value between
    //drag events
    int oldDragX=0;
    int oldDragY=0;
    
    //Default domain and range over which the cartesian plane will be drawn:
    double xDataMax=100;
    double xDataMin=-100; 
    double yDataMax=100;
    double yDataMin=-100;

    //Dimensions of the plot in points:
    final int WIDTH = 298;
    final int HEIGHT = 298;
    
    Checkbox traceCheckbox = new Checkbox("Show path", false); //used to draw traces of calculations
    Checkbox suspendCheckbox = new Checkbox("Suspend Graphics",false);
    
    //Offscreen image and graphics context for double buffering:
    Image offImage;
    Graphics g;
    
    //If we only draw one plot, we will need to specify the points we want to draw
    public double[] tempPoint= new double[2];

    Point p;

    boolean centered;

    double[][] stars;
    double[][] starsC;
    double[] sat;
    
    public Panel3D (boolean center) { //centered=centered or not
        super();
        addMouseMotionListener(this);
        this.setBackground(Color.black);
        this.centered=center;

        if (centered) {
        //No layout necessary, particles are just added to the canvas
        } else {
            // A null layout makes setBounds place the checkbox exactly at the upper left.
            this.setLayout(null); //Gluttonous hack to allow for moving the checkbox to the upper left corner
            add(traceCheckbox);
            traceCheckbox.setBackground(Color.black);
            traceCheckbox.setForeground(Color.white);
            traceCheckbox.setBounds(5,5,90,20);
            traceCheckbox.addItemListener(this);
        }
    }

    /**
     * Repaints every 100 ms until Cannibal.STOPFLAG is set.
     */
    public void run() {
        //this periodically redraws the canvas:

        while (!Cannibal.STOPFLAG) {
            // Exceptions, including interruption, are printed and the loop keeps going.
            try {
                Thread.sleep(100);
                repaint();
            }
            catch (Exception e) {
                System.out.println(e);
            }
        }
        Cannibal.STOPFLAG=true;
    }

    public void paint(Graphics g) {
        
        // Nothing is drawn until Cannibal.galRunner exists, so only the background shows.
        if (Cannibal.galRunner!=null)
        {
        update(g);
        }
        
    }

    public void update(Graphics graphicsOnScreen) {
        double[] point;
        
        Point b;

        sat=Cannibal.w; //call this only once to avoid throwing off threads
        stars=Cannibal.stars;

        offImage = createImage(getSize().width, getSize().height); //clear the screen
        g=offImage.getGraphics();

        // If either array is missing, the blank offscreen image is shown and drawing stops there.
        if (sat==null || stars==null)
        {
            graphicsOnScreen.drawImage(offImage, 0, 0, this);
            g.dispose();
            return;
        }
    
        if (this.centered) {
            g.setColor(Color.white);
            g.drawLine(dataToScreen(-1,0).x, dataToScreen(-1,0).y,dataToScreen(1,0).x, dataToScreen(1,0).y);
            g.drawLine(dataToScreen(0,-1).x, dataToScreen(0,-1).y,dataToScreen(0,1).x, dataToScreen(0,1).y);
            
            p = dataToScreen(0,0);

            //Centered panel

            //data points:

            starsC=Cannibal.starsC;

            // Converts satrad to pixels with 298, the panel width. With bounds spanning 20000, a
            // satrad of 2000 gives 29 px.
            int rtDraw= (int) (298.0/(xDataMax-xDataMin)*Cannibal.galRunner.satrad);
            
            //draw a green circle where the tidal radius is located (relative to the galaxy, of course):
            g.setColor(Color.green);
            g.drawOval(p.x-rtDraw,p.y-rtDraw,rtDraw*2,rtDraw*2);

            g.drawString("Tidal Radius: "+FMath.roundOff(Cannibal.galRunner.satrad/1000,3)+"kpc",10,15);

            //display stars
            int i=0;
            g.setColor(Color.yellow);
            while (i<stars.length) {
                // x==x is false only for NaN, so a star whose x or y is NaN is skipped.
                if (stars[i][0]==stars[i][0] && stars[i][1]==stars[i][1]) {
                //check to make sure that there are no discontinuities:
                    p = dataToScreen(Cannibal.starsC[i][0],Cannibal.starsC[i][1]);
                    g.drawLine(p.x,p.y,p.x,p.y);
                }
                i++;
            }
 
        } else {
            double zPos, xPos, yPos;
            // xPos and yPos are the x,y of a point at distance ro with azimuth theta and polar
            // angle phi. The z offset passed to coordXform is cos(phi) alone. With ro=10 these
            // offsets are small next to the 5000-long axes.
            xPos=ro*Math.cos(theta)*Math.sin(phi);
            yPos=ro*Math.sin(theta)*Math.sin(phi);
            zPos = Math.cos(phi);
            // coordXform receives π/2-phi as its first angle, 0 as its second and theta as its
            // third.
            double phi1=Math.PI/2-phi;

            g.setColor(Color.white);
            // The axes run 5000 data units from the origin, each labelled at its far end.
            point=coordXform(0,0,0,xPos,yPos,zPos,phi1,0,theta);
            p = dataToScreen(point[0],point[1]);
            point=coordXform(5000,0,0,xPos,yPos,zPos,phi1,0,theta);
            b = dataToScreen(point[0],point[1]);
            g.drawLine(p.x,p.y,b.x,b.y);
            g.drawString("X",b.x,b.y);

            point=coordXform(0,5000,0,xPos,yPos,zPos,phi1,0,theta);
            b = dataToScreen(point[0],point[1]);
            g.drawLine(p.x,p.y,b.x,b.y);
            g.drawString("Y",b.x,b.y);

            point=coordXform(0,0,5000,xPos,yPos,zPos,phi1,0,theta);
            b = dataToScreen(point[0],point[1]);
            g.drawLine(p.x,p.y,b.x,b.y);
            g.drawString("Z",b.x,b.y);

            //draw galactic plane
            g.setColor(Color.yellow);

            // There are 16 chords of a radius-10000 ring in the z=0 plane. The first pass draws
            // the chord from -π/8 to 0, so the ring closes whether or not the float sum lets f
            // reach exactly 2π.
            for (double f=0;f<=2*Math.PI;f+=Math.PI/8) {
                point=coordXform(10000*Math.cos(f-Math.PI/8),10000*Math.sin(f-Math.PI/8),0,xPos,yPos,zPos,phi1,0,theta);
                p = dataToScreen(point[0],point[1]);
                point=coordXform(10000*Math.cos(f),10000*Math.sin(f),0,xPos,yPos,zPos,phi1,0,theta);
                b = dataToScreen(point[0],point[1]);
                g.drawLine(p.x,p.y,b.x,b.y);
            }

            /*Draw path */

            if (traceCheckbox.getState()) {
 
                g.setColor(Color.green);
                //paths of current orbit are drawn green:

                for (int i=1;i<Cannibal.graph.point_index;i++)
                {
                    // The path uses Cannibal.graph rows 1..3, the same samples GraphCanvas plots
                    // as radius.
                    point=coordXform(Cannibal.graph.history[1][i-1],Cannibal.graph.history[2][i-1],Cannibal.graph.history[3][i-1],xPos,yPos,zPos,phi1,0,theta);
                    p = dataToScreen(point[0],point[1]);

                    point=coordXform(Cannibal.graph.history[1][i],Cannibal.graph.history[2][i],Cannibal.graph.history[3][i],xPos,yPos,zPos,phi1,0,theta);
                    b = dataToScreen(point[0],point[1]);

                    g.drawLine(p.x,p.y,b.x,b.y);
                }
            }
            /*Draw point */
            
            g.setColor(Color.red);
            // The satellite is a 5x5 dot centered on its projected position.
            point = coordXform(Cannibal.w[0],Cannibal.w[1],Cannibal.w[2],xPos,yPos,zPos,phi1,0,theta);

            b = dataToScreen(point[0],point[1]);
            g.fillOval(b.x-2,b.y-2,5,5);

            /*Draw stars */
            //display stars
            int i=0;
            g.setColor(Color.yellow);
            while (i<stars.length) {
                // Only x and y are checked for NaN. z goes straight into the transform.
                if (stars[i][0]==stars[i][0] && stars[i][1]==stars[i][1]) {
                    //check to make sure that there are no discontinuities:
                    point = coordXform(stars[i][0],stars[i][1],stars[i][2],xPos,yPos,zPos,phi1,0,theta);
                    p = dataToScreen(point[0],point[1]);
                    g.drawLine(p.x,p.y,p.x,p.y);
                }

                i++;
            }
        }
        graphicsOnScreen.drawImage(offImage, 0, 0, this);
        g.dispose();
        
    }

    public void setPoint(double p1, double p2) {
        tempPoint[0]=p1;
        tempPoint[1]=p2;
        dataToScreen(p1,p2);
    }


    /**
     * Maps xDataMin..xDataMax to 0..WIDTH and yDataMin..yDataMax to HEIGHT..0. With bounds
     * -100..100, (0,100) maps to (149,0). Each min must differ from its max.
     */
    public Point dataToScreen(double x, double y) {
        //This formula will transform from the Cartesian coordinate system to the
        //freestanding graphical coordinate system, invert the Cartesian plane.
        int a=0;
        int b=0;
        double deltaX=xDataMax-xDataMin;
        double deltaY=yDataMax-yDataMin;
        a=(int)(WIDTH/deltaX*(x-xDataMin));
        b=(int)(HEIGHT-HEIGHT/deltaY*(y-yDataMin));

        return new Point(a, b);
    }

    Point projection(double xCoord, double yCoord, double zCoord) {//placeholder for 3D to 2D projection; returns an empty point
            Point point=new Point();

            return point;
        }
    
    /* How to draw 3d points and lines---these methods only request a repaint*/

    void draw3DPoint(Graphics g, double x, double y, double z)
    {
        repaint();
    }

    void draw3DLine(Graphics g, double x1, double y1, double z1, double x2, double y2, double z2)
    {
        repaint();

    }

    /**
     * Subtracts P0 first, then multiplies by the 3x3 matrix, with angles in radians. All calls in
     * this class pass 0 as the second angle. Callers use only elements [0] and [1].
     */
    public static double[] coordXform(double Px, double Py, double Pz, double P0x, double P0y, double P0z, double phi, double theta, double psi){
        //transforms a point P into a coordinate system defined by origin P0, and the rotation angles given in phi, theta, and psi

            double P[][]=new double[3][1];// point P defined in another coordinate system
            double coord[][]=new double[3][3];//the coordinates

            P[0][0]=Px-P0x;
            P[1][0]=Py-P0y;
            P[2][0]=Pz-P0z;

            //rotation matrix built from the three angles
            coord[0][0]=Math.cos(theta)*Math.cos(psi)-Math.sin(theta)*Math.cos(phi)*Math.sin(psi);
            coord[0][1]=Math.cos(theta)*Math.sin(psi)+Math.sin(theta)*Math.cos(phi)*Math.cos(psi);
            coord[0][2]=Math.sin(theta)*Math.sin(phi);
            coord[1][0]=-Math.sin(theta)*Math.cos(psi)-Math.cos(theta)*Math.cos(phi)*Math.sin(psi);
            coord[1][1]=-Math.sin(theta)*Math.sin(psi)+Math.cos(theta)*Math.cos(phi)*Math.cos(psi);
            coord[1][2]=Math.cos(theta)*Math.sin(phi);
            coord[2][0]=Math.sin(phi)*Math.sin(psi);
            coord[2][1]=-Math.sin(phi)*Math.cos(psi);
            coord[2][2]=Math.cos(phi);

            double[][] P1 = FMath.matrixmult(coord,P);
            double[] P1vector={P1[0][0],P1[1][0],P1[2][0]};//convert from column vector to 1-D vector
            return P1vector;
        }

    public void setDataBounds (double xmin, double xmax, double ymin, double ymax) {
        xDataMin=xmin;
        xDataMax=xmax;
        yDataMin=ymin;
        yDataMax=ymax;

    }

    public void mouseMoved (MouseEvent e) {
    }

    /**
     * Each drag event moves one fixed step, however far the mouse went.
     */
    public void mouseDragged (MouseEvent e) {


        //the phi and theta variables should only be altered if the shift button
        //is not pressed.
        //The more important of the two gestures should be set based on which
        //direction is _more_ intense

      if (e.isShiftDown()) {
        // With shift held, dragging down widens each bound by 10% of its span and anything else
        // narrows it: -100..100 becomes -120..120 or -80..80. Narrowing multiplies the span by 0.8
        // each time, so it never reaches zero.
        double deltaX=xDataMax-xDataMin;
        double deltaY=yDataMax-yDataMin;

        if (oldDragY<e.getY())
        {
            xDataMax+=0.1*deltaX;
            xDataMin-=0.1*deltaX;
            yDataMax+=0.1*deltaY;
            yDataMin-=0.1*deltaY;
        } else
        {
            xDataMax-=0.1*deltaX;
            xDataMin+=0.1*deltaX;
            yDataMax-=0.1*deltaY;
            yDataMin+=0.1*deltaY;
        }
        oldDragY=e.getY();
      } else
      {


        // The axis with the larger movement wins. Its angle changes by π/18 rad (10°) per event.
        if (Math.abs(oldDragY-e.getY()) > Math.abs(oldDragX-e.getX()))
        {
            //movement in the phi direction
            if (oldDragY>e.getY())
            {
                //drag up
                phi=phi-0.17453292519943295;
            } else
            {
                //drag down;
                phi=phi+0.17453292519943295;
            }

        } else
        {
            //movement in the theta direction
            if (oldDragX>e.getX())
            {
                theta=theta+0.17453292519943295;
            } else
            {
                theta=theta-0.17453292519943295;
            }
        }

        //keep track of last drag state
        oldDragY=e.getY();
        oldDragX=e.getX();
     }
        //if the program is stopped, we must call repaint so it will go ahead
        //and update the screen
        if (Cannibal.STOPFLAG) repaint();
    }

    /**
     * Toggling the path repaints at once, even while the repaint thread is stopped.
     */
    public void itemStateChanged(ItemEvent e) {
     repaint();
    }
}
