/*
 * An EditText subclass that adds no behaviour of its own; its constructor only passes the context
 * and attributes on.
 */
package rmc.app.safawater.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialEditText extends EditText {

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
