/*
 * Builds alert dialogs whose window background is a MaterialShapeDrawable inset by margins read
 * from the theme. The constructor resolves the theme, reads the four inset sizes, swaps them for
 * right-to-left layouts and prepares the drawable. create() then places that drawable inside an
 * InsetDrawable and installs a DialogTouchListener that gets the same insets. Two button setters
 * use fixed label texts instead of caller text.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

public final class RoundedAlertDialogBuilder extends AlertDialogBuilder
{
    public final MaterialShapeDrawable materialBackground;
    public final Rect insets;

    public RoundedAlertDialogBuilder(androidx.fragment.app.b activity)
    {
        // The superclass receives the context produced by themedContext, not the activity itself.
        super(themedContext(activity), 2131951618);
        Context context = this.getContext();
        Resources.Theme theme = context.getTheme();

        Rect rect = new Rect();

        int[] textAppearanceIndices = new int[0];
        ThemeChecks.checkCompatibleTheme(context, null, 2130968619, 2131951923);

        int[] attrs = Styleables.alertDialog;
        ThemeChecks.checkTextAppearance(context, null, attrs, 2130968619, 2131951923, textAppearanceIndices);
        // Array indices 0 to 3 hold bottom, right, left and top; each falls back to a dimension
        // resource when the theme leaves it unset.
        TypedArray array = context.obtainStyledAttributes(null, attrs, 2130968619, 2131951923);
        rect.left = array.getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(2131166054));
        rect.top = array.getDimensionPixelSize(3, context.getResources().getDimensionPixelSize(2131166055));
        rect.right = array.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(2131166053));
        rect.bottom = array.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(2131166052));
        // Recycled right after the four values are read, since the TypedArray is not used again.
        array.recycle();

        // Mirror the horizontal insets for right-to-left layouts
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int left = rect.left;
            rect.left = rect.right;
            rect.right = left;
        }

        // Kept for create(), which uses it for both the InsetDrawable and the touch listener.
        this.insets = rect;

        MaterialShapeDrawable drawable = new MaterialShapeDrawable(ShapeAppearanceBuilder.builder(context, null, 2130968619, 2131951923).build());
        // The resolved color becomes a single-state ColorStateList passed to the drawable's h
        // method.
        int backgroundColor = ColorUtils.resolveColor(2130968816, context, RoundedAlertDialogBuilder.class.getCanonicalName());

        drawable.f(context);
        drawable.h(ColorStateList.valueOf(backgroundColor));
        // dialogCornerRadius exists only from API 28; on older versions the shape keeps the
        // corners built by ShapeAppearanceBuilder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            float cornerRadius = value.getDimension(getContext().getResources().getDisplayMetrics());
            // Only a dimension-typed, non-negative value replaces the shape; any other resolved
            // type leaves it unchanged.
            if (value.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0.0F) {
                drawable.setShapeAppearanceModel(drawable.n.a.withCornerSize(cornerRadius));
            }
        }

        materialBackground = drawable;
    }


    /**
     * An unresolved attribute or a data value of 0 means no overlay, and the wrapped context is
     * returned as is; otherwise a ThemeContextWrapper applies that overlay theme id on top.
     */
    private static Context themedContext(androidx.fragment.app.b activity) {
        TypedValue value = ColorUtils.resolve(activity, 2130969194);
        int overlayThemeId = 0;
        if (value != null) {
            overlayThemeId = value.data;
        }
        Context context = ThemeUtils.wrap(activity, null, 2130968619, 2131951923);
        return overlayThemeId != 0 ? new ThemeContextWrapper(context, overlayThemeId) : context;
    }

    @Override
    public final AlertDialogBuilder setNeutralButton(CharSequence sequence, DialogInterface.OnClickListener listener) {
        throw null;
    }

    @Override
    public final AlertDialogBuilder setDefaultIcon() {
        // Always the same drawable resource, whatever the dialog.
        params.iconId = 2131231071;
        return this;
    }

    @Override
    public final AlertDialogBuilder setItems(CharSequence[] itemsList, DialogInterface.OnClickListener listener) {
        throw null;
    }

    @Override
    public final AlertDialogBuilder setMessage(String message) {
        params.message = message;
        return this;
    }

    @Override
    public final AlertDialogBase create() {
        AlertDialogBase dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable materialShapeDrawable = this.materialBackground;
        // When the background is present, the decor view's elevation from
        // ViewAccessibility.getElevation is passed to its g method.
        if (materialShapeDrawable != null) {
            WeakHashMap weakHashMap = ViewTags.viewMap;
            materialShapeDrawable.g(ViewAccessibility.getElevation(decorView));
        }
        window.setBackgroundDrawable(new InsetDrawable(materialShapeDrawable, this.insets.left, this.insets.top, this.insets.right, this.insets.bottom));
        // The touch listener receives the dialog and the same insets used for the background.
        decorView.setOnTouchListener(new DialogTouchListener(dialog, this.insets));
        return dialog;
    }

    // The given text is ignored; the button always gets the fixed label
    @Override
    public final AlertDialogBuilder setUnderstoodButton(String text, DialogInterface.OnClickListener listener) {
        super.setUnderstoodButton("متوجه شدم", listener);
        return this;
    }

    public final void setButton(String buttonText, DialogInterface.OnClickListener listener) {
        // Calls the superclass's neutral-button setter directly, not this class's override.
        super.setNeutralButton(buttonText, listener);
    }


    public final void setYesButton(DialogClickListener listener)
    {
        // Goes to the superclass directly, so the label from this class's setUnderstoodButton is
        // not applied; this method uses its own fixed text.
        super.setUnderstoodButton("بله", listener);
    }

    @Override
    public final AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        // The cast succeeds only while the superclass returns this builder; any other return
        // throws ClassCastException. The next three overrides use the same cast.
        return (RoundedAlertDialogBuilder)super.setNegativeButton(textId, listener);
    }

    @Override
    public final AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return (RoundedAlertDialogBuilder)super.setPositiveButton(textId, listener);
    }

    @Override
    public final AlertDialogBuilder setTitle(CharSequence title) {
        return (RoundedAlertDialogBuilder)super.setTitle(title);
    }

    @Override
    public final AlertDialogBuilder setView(View view) {
        return (RoundedAlertDialogBuilder)super.setView(view);
    }
}
