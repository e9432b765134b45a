import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class GraphCanvas extends Canvas {

    final int HEIGHT;
    final int WIDTH;
    int measurements=10000; //the number of measurements that can be taken for a plot
    /**
     * This counts the filled columns of history. Panel3D also reads it to draw the path.
     */
    public int point_index=0;

    //Data containers:
    double[] xpoints;
    double[] ypoints;
    double[] ypoints2;
    /**
     * Rows are 0 time, 1..3 the x, y, z components and 4 mass, with one column per sample.
     */
    float[][] history;

    //Default domain and range over which the cartesian plane will be drawn:

    double xDataMin=0;
    double xDataMax=0;
    double massMax=1;
    double radMax=0;

    //Offscreen image and graphics context for double buffering:
    Image offImage;
    Graphics g;

    GraphCanvas(int width, int height) {
        super();
        WIDTH=width;
        HEIGHT=height;
        history = new float[5][measurements];
        setBackground(Color.black);
    }

    public void paint(Graphics g) {
        update(g);
    }

    public void update(Graphics graphics) {
        offImage = createImage(getSize().width, getSize().height);
        g=offImage.getGraphics();
        Point t;
        Point b;

        //lines:
        g.setColor(Color.white);
        // The += casts i + 0.2*WIDTH back to int, so a WIDTH of 500 gives grid lines at 0, 100,
        // 200, 300, 400 and 500.
        for (int i = 0; i <=WIDTH; i+=0.2*WIDTH) {
            g.setColor(Color.white);

            g.drawLine(i, 0, i, HEIGHT);
            // Axis labels wait for six samples and then scale from the latest time,
            // history[0][point_index-1].
            if (point_index>5)
            {
                // The right-most label is shifted 30 px left so it stays on the canvas. A label is
                // the fraction of the width times the latest time / 1000: i=250 of 500 with a
                // latest time of 4000 gives 2.0.
                if (Math.abs(i-WIDTH)<10) //align the number with the right hand of the screen
                g.drawString(FMath.roundOff(i / ((double)WIDTH)*history[0][point_index-1]/1000,2) +"",i-30,HEIGHT-5);
                else
                g.drawString(FMath.roundOff(i / ((double)WIDTH)*history[0][point_index-1]/1000,2) +"",i+2,HEIGHT-5);
            }
        }
        g.drawString("Time (GYr)",50,HEIGHT-5);
        for (int j=0; j<=HEIGHT;j+=0.2*HEIGHT){
            g.setColor(Color.white);
            g.drawLine(0,j,WIDTH,j);
            if (point_index>5) {
                g.setColor(Color.red);
                // The right-hand scale runs from 100 at the top (j=0) down to 0 at the bottom.
                g.drawString(FMath.roundOff(100-100*j/((double)HEIGHT),2)+"",WIDTH-30,j+10);
                g.setColor(Color.yellow);
                // The left-hand scale runs from the full rapoInput value at the top down to 0.
                g.drawString(FMath.roundOff((1-j/(double)HEIGHT)*Cannibal.rapoInput.getValue(),2) + "",5,j+10);
            }
        }
        

        /* Satellite mass and radius plots */
        g.setColor(Color.yellow);
        if (point_index>5) g.drawString("Radius (kpc)=" + FMath.roundOff(FMath.rss(Cannibal.w[0],Cannibal.w[1],Cannibal.w[2])/1000,3),150,12);
        // Each segment joins sample i-1 to sample i, so nothing is drawn until two samples exist.
        for (int i = 1; i < point_index; i++) {
            b=radDataToScreen(history[0][i - 1], FMath.rss(history[1][i - 1],history[2][i - 1],history[3][i - 1]));
            t=radDataToScreen(history[0][i], FMath.rss(history[1][i],history[2][i],history[3][i]));
            g.drawLine(b.x, b.y, t.x, t.y);
        }
        g.setColor(Color.red);
        if (point_index>5) g.drawString("Mass (% of Initial)="+FMath.roundOff(100f*history[4][point_index-1]/ Cannibal.galRunner.satmass0,3),WIDTH-300,12);
        for (int i = 1; i < point_index; i++) {
            // Mass is divided by satmass0 and plotted against massMax=1, so the initial mass sits
            // at the top edge.
            b=massDataToScreen(history[0][i - 1], history[4][i - 1] / Cannibal.galRunner.satmass0);
            t=massDataToScreen(history[0][i], history[4][i] / Cannibal.galRunner.satmass0);
            g.drawLine(b.x, b.y, t.x, t.y);
        }

        //after everything else is drawn, render the offscreen image to the screen
        //to get rid of flickering; also, this prevents the lines from disappearing
        graphics.drawImage(offImage, 0, 0, this);
        g.dispose();
    }

    /**
     * Fresh arrays discard every sample. xDataMin is left as it is.
     */
    public void reset() {
        history = new float[5][measurements];
        xDataMax=0; //default domain and range over which the cartesian plane will be drawn
        massMax=1;
        radMax=0;
        point_index=0;
        repaint();
    }

    public void setMax(int x, int y1, int y2) {
    //not meant to do anything
    }

    /**
     * Samples past the measurements limit are dropped silently. radMax and xDataMax only grow
     * until reset(). Values are stored as float.
     */
    public void addPoints(double x, double y, double y1, double y2, double y3) {
        if (point_index<measurements) {
            radMax=Math.max(FMath.rss(y,y1,y2),radMax);
            xDataMax=Math.max(x,xDataMax);
            history[0][point_index]=(float)x;
            history[1][point_index]=(float)y;
            history[2][point_index]=(float)y1;
            history[3][point_index]=(float)y2;
            history[4][point_index]=(float)y3;
            point_index++;
            repaint(); //graphics thread
        }
    }

    /**
     * Maps 0..xDataMax to 0..WIDTH and 0..massMax to HEIGHT..0. With WIDTH 500 and xDataMax 2000,
     * x=1000 maps to 250. While xDataMax is 0, a sample at x=0 gives NaN, which the int cast turns
     * into 0.
     */
    public Point massDataToScreen(double x, double y) {
        int a = 0;
        int b = 0;
        double deltaX = xDataMax;
        double deltaY = massMax;
		a = (int) (WIDTH / deltaX * x);
        b = (int) (HEIGHT - HEIGHT / deltaY * y);
        return new Point(a, b);
    }

    /**
     * Works the same way as massDataToScreen, but vertically scaled by radMax.
     */
    public Point radDataToScreen(double x, double y) {
        int a = 0;
        int b = 0;
        double deltaX = xDataMax;
        double deltaY = radMax;
        a = (int) (WIDTH / deltaX * x);
        b = (int) (HEIGHT - HEIGHT / deltaY * y);
        return new Point(a, b);
    }

    public Dimension getPreferredSize() {
        return new Dimension(WIDTH, HEIGHT);
    }
}
