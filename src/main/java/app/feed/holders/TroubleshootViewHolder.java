/*
 * Renders one troubleshooting step. The constructor records the row's original padding and styles
 * the title, hint and action texts. bind uses the item's step kind and current state to decide
 * four things: whether the row is clickable, whether it shows a fixed icon, a spinner, a result
 * mark or nothing, and whether the hint and action lines appear. Because rows are recycled, bind
 * sets the padding and every one of these visibilities on each call.
 */
package app.feed.holders;

import static com.fendevik.nabd.utils.TroubleshootUtils.NOTIFICATION_TROUBLESHOOTING.MORE_DETAILS;
import static com.fendevik.nabd.utils.TroubleshootUtils.NOTIFICATION_TROUBLESHOOTING.PROTECTED_APPS;
import static com.fendevik.nabd.utils.TroubleshootUtils.NOTIFICATION_TROUBLESHOOTING.REPORT_ISSUE;
import static com.fendevik.nabd.utils.TroubleshootUtils.TROUBLESHOOTING_STATE.FAILURE;
import static com.fendevik.nabd.utils.TroubleshootUtils.TROUBLESHOOTING_STATE.IDlE;
import static com.fendevik.nabd.utils.TroubleshootUtils.TROUBLESHOOTING_STATE.RUNNING;
import static com.fendevik.nabd.utils.TroubleshootUtils.TROUBLESHOOTING_STATE.SUCCESS;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.TroubleshootingItem;
import com.fendevik.quarafen.R;

import app.articles.TroubleshootingAdapter;
import app.config.AppConfig;

public class TroubleshootViewHolder extends RecyclerView.ViewHolder {

    TextView titleView,hintView,actionView;
    ImageView checkMark;
    ProgressBar loader;
    /**
     * Left, top, right and bottom padding as inflated, saved so that later rows can restore it
     * after a recycled first row was given its own padding.
     */
    private final int[] layoutPadding;

    public TroubleshootViewHolder(@NonNull View itemView) {
        super(itemView);
        layoutPadding = new int[]{itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom()};

        titleView           = itemView.findViewById(R.id.ts_step_name);
        hintView            = itemView.findViewById(R.id.ts_step_hint);
        actionView          = itemView.findViewById(R.id.ts_step_action);
        applyFont(titleView, AppConfig.typefaceRegular);
        applyFont(hintView, AppConfig.typefaceRegular);
        applyFont(actionView, AppConfig.typefaceBold);

        checkMark           = itemView.findViewById(R.id.ts_check_mark);
        loader              = itemView.findViewById(R.id.ts_loader);
    }

    /**
     * A null typeface is skipped, so the view keeps its current face; the subpixel flag is added
     * either way.
     */
    void applyFont(TextView button, Typeface typeface) {
        if (typeface != null) {
            button.setTypeface(typeface);
        }
        button.setPaintFlags(button.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * Forwards a click on the item at the given position to the listener, if any.
     */
    private static void notifyClick(TroubleshootingAdapter.TroubleshootingClickListener listener,
                                    int pos, View v) {
        if (listener != null) {
            listener.onTroubleshootingClick(pos);
        }
    }

    public void bind(int pos, TroubleshootingItem item, TroubleshootingAdapter.TroubleshootingClickListener listener) {
        // Only the first row gets 4px of top padding; other rows get the layout's padding back.
        // setPadding takes pixels, not dp.
        if (pos==0){
            itemView.setPadding(0,4,0,0);
        } else {
            itemView.setPadding(layoutPadding[0], layoutPadding[1], layoutPadding[2], layoutPadding[3]);
        }

        // The listener receives the position passed to this bind, captured by the lambda; nothing
        // is sent when the listener is null.
        itemView.setOnClickListener(v -> notifyClick(listener, pos, v));
        boolean clickable;
        // Action and hint appear for any failed step and for the protected-apps step in any state,
        // but only when the item returns non-null text for this context.
        boolean showAction =
                (item.getCurrentState() == FAILURE ||
                item.getTroubleshooting() == PROTECTED_APPS) &&
                item.getAction(itemView.getContext()) != null;
        boolean showHint =
                (item.getCurrentState() == FAILURE ||
                item.getTroubleshooting() == PROTECTED_APPS) &&
                item.getHint(itemView.getContext()) != null;

        // These three step kinds show their own icon instead of a state mark. For example, a
        // PROTECTED_APPS step in RUNNING state shows its icon and no spinner.
        boolean showImage = item.getTroubleshooting() == REPORT_ISSUE
                || item.getTroubleshooting() == MORE_DETAILS
                || item.getTroubleshooting() == PROTECTED_APPS;

        // A row is clickable only if it shows an action or a fixed icon; a plain succeeded step
        // has neither. This must come after setOnClickListener, because that call makes the view
        // clickable and this line sets the final flag.
        clickable = showAction || showImage;
        itemView.setClickable(clickable);

        if (showImage) {
            checkMark.setImageResource(item.getTroubleshooting().image);
            checkMark.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            if (item.getTroubleshooting() == REPORT_ISSUE) {
                // Report-issue and more-details icons share the blue tint and protected-apps gets
                // its own color. The filter stays on the image view until replaced, and each
                // branch that shows the mark sets a new one.
                checkMark.setColorFilter(ContextCompat.getColor(checkMark.getContext(), R.color.nabd_blue));
            } else if (item.getTroubleshooting() == MORE_DETAILS ) {
                checkMark.setColorFilter(ContextCompat.getColor(checkMark.getContext(), R.color.nabd_blue));
            } else if (item.getTroubleshooting() == PROTECTED_APPS ) {
                checkMark.setColorFilter(ContextCompat.getColor(checkMark.getContext(), R.color.categories_save_btn_color_selected));
            }
        } else {
            // Idle shows neither the mark nor the spinner, running shows only the spinner, and
            // every other state shows a result mark.
            if (item.getCurrentState() == IDlE) {
                checkMark.setVisibility(View.GONE);
                loader.setVisibility(View.GONE);
            } else if (item.getCurrentState() == RUNNING) {
                checkMark.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
            } else {
                // Any state other than SUCCESS, FAILURE included, gets the cancel icon and the
                // error color.
                checkMark.setImageResource(item.getCurrentState() == SUCCESS ? R.drawable.round_check_circle_white :
                        R.drawable.round_cancel_white);
                checkMark.setColorFilter(ContextCompat.getColor(checkMark.getContext(),
                         item.getCurrentState() == SUCCESS ? R.color.team_selection_green :
                                R.color.troubleshoot_error_text_color));
                checkMark.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
            }
        }

        titleView.setText(item.getTroubleshooting().title);
        // The hint text is replaced only when the hint is shown, so a hidden hint may still hold
        // an earlier row's text; the action line below behaves the same way.
        hintView.setVisibility(showHint ? View.VISIBLE : View.GONE);
        if (showHint)
            hintView.setText( item.getHint(itemView.getContext()));

        actionView.setVisibility(showAction ? View.VISIBLE : View.GONE);
        if (showAction)
            actionView.setText(item.getAction(itemView.getContext()));
    }
}
