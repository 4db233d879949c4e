// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import android.widget.TextView;

public class TextViewHelper {
    public TextViewHelper(TextView view) {
    }
}
