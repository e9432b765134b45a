/*
 * Pairs a double with a six-column text field and a label, all of it driven by focus loss: when
 * the field loses focus its text is parsed back into the value, with bad text becoming zero and
 * results clamped to the min/max bounds. Constructors without a value leave it at 0 and the field
 * empty.
 */
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * An entity for storing and displaying data, particularly extra data for the
 * applet. Can take the form of gravitational constant, particle data, etc
 */
public class Variable implements FocusListener {

    public double value;
    public TextField inputField;
    Label label = new Label(null);
    public double maxValue = Double.POSITIVE_INFINITY; // positive infinite
    public double minValue = Double.NEGATIVE_INFINITY; // negative infinite

    public Variable(double v) {
        inputField = new TextField(6);
        inputField.addFocusListener(this);

        setValue(v);
    }

    public Variable(String text) {
        inputField = new TextField(6);
        inputField.addFocusListener(this);

        label.setText(text);
    }

    public Variable(String text, double v) {
        inputField = new TextField(6);
        inputField.addFocusListener(this);

        label.setText(text);
        setValue(v);
    }

    public Variable() {
        inputField = new TextField(6);
        inputField.addFocusListener(this);

    }

    /**
     * The raw text is shown even if parsing fails; the catch then replaces it with "0.0", and no
     * bounds are applied here.
     */
    public void setValue(String v) {
        inputField.setText(v);
        try {
            value = Double.valueOf(v);
        } catch (NumberFormatException e) {
            setValue(0);
        }

    }

    public void setValue(double v) {
        inputField.setText(Double.toString(v));
        value = v;
    }

    /*This is called on release of textfield and manages strict number formatting */
    public void setValue() {
        // A parse failure sets zero first, so that zero is then clamped too; with minValue 5,
        // typing "abc" ends as 5.0.
        try {
            value = Double.valueOf(inputField.getText());
        } catch (NumberFormatException e) {
            setValue(0);
        }
        if (value < minValue) {
            setValue(minValue);
        } else if (value > maxValue) {
            setValue(maxValue);
        }
    }

    public double getValue() {
        return value;
    }

    /**
     * Changing a bound does not re-clamp the current value; it takes effect on the next focus
     * loss.
     */
    public void setMaxValue(double v) {
        maxValue = v;
    }

    public void setMinValue(double v) {
        minValue = v;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the field is the only path that applies the bounds to typed input.
        setValue();
    }
    
}//end Variable class
