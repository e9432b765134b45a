import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*This is a custom scrollbar class which is initialized with extra data,
namely the incremental step value for each increment made by scrolling.
*/
    
public class InputSlider extends Scrollbar {

    double min;
    double max;
    Label label;
    Label valueLabel;
    int increment;

    public InputSlider(String text, int value, double min, double max, int increment) {
        // The range starts at 0 and its top is (int)(max + 0.01), so 19.995 gives 20 instead of
        // 19.
        super(Scrollbar.HORIZONTAL, value, 0, 0, (int) (max + 0.01));
        this.setUnitIncrement(increment);
        this.increment = increment;
        
        label = new Label(text);
        // This shows the int as given, e.g. "25". Later updates come from Double.toString and read
        // "25.0".
        valueLabel = new Label(value + "");
        setupListeners();
    }

    /*Keeps the value label in sync and uses larger steps while shift is held
    */
    
    public void setupListeners() {
        addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                valueLabel.setText(Double.toString(getValue()));
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                // Holding shift at press time switches to steps of 10 and 100. Without shift, the
                // step is the constructor's increment, with block steps ten times that.
                if (evt.isShiftDown()) {
                    setUnitIncrement(10);
                    setBlockIncrement(100);
                } else {
                    setUnitIncrement(increment);
                    setBlockIncrement(increment * 10);
                }
            }
        });
    }
}
