/*
 * Offers one fixed adapter only for exact raw types: Number for kind 0, and Calendar or
 * GregorianCalendar for any other kind. For every other type it returns null to decline.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ExactTypeAdapterFactory implements AdapterFactory {
    public final ValueAdapter adapter;
    public final int kind;

    public ExactTypeAdapterFactory(ValueAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final ValueAdapter create(AdapterContext context, TypeToken typeToken) {
        switch (this.kind) {
            case 0:
                // Compared with ==, so subclasses such as Integer are not matched.
                if (typeToken.getRawType() == Number.class) {
                    return (TypedAdapter) this.adapter;
                }
                return null;
            default:
                Class rawType = typeToken.getRawType();
                if (rawType == Calendar.class || rawType == GregorianCalendar.class) {
                    return (TypedAdapter) this.adapter;
                }
                return null;
        }
    }

    @Override
    public String toString() {
        // Only kind 1 gets the descriptive form; kind 0 uses Object's default, and create treats
        // every nonzero kind like 1.
        switch (this.kind) {
            case 1:
                return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + ((TypedAdapter) this.adapter) + "]";
            default:
                return super.toString();
        }
    }
}
