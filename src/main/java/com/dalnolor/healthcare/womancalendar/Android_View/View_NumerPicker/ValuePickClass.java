/*
 * A vertical number picker built on a RecyclerView that shows three rows at once: a taller middle
 * row between two normal ones, with a spacer row at each end so the first and last values can
 * reach the middle. ScrollListener adds every scroll delta to scrollOffset. When scrolling stops,
 * snapToNearest turns that offset into a row, scrolls the rest of the way and selects the middle
 * value. NumberAdapter keeps the selected index, reports each new choice and animates the selected
 * row.
 */
package com.dalnolor.healthcare.womancalendar.Android_View.View_NumerPicker;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnolor.healthcare.womancalendar.R;
import androidx.core.content.ContextCompat;
import com.dalnolor.healthcare.womancalendar.ValueChangeListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ValuePickClass extends LinearLayout {
    public static final int ZERO = 0;
    public boolean animateColor;
    public boolean animateSize;
    public float centerItemHeight;
    public NumberAdapter adapter;
    public ValueChangeListener valueChangeListener;
    public float itemHeight;
    public final int maxValue;
    public final int minValue;
    public int textColor;
    public float selectedTextSize;
    public float textSize;
    /**
     * Total pixels scrolled down from the top since this view was built; snapToNearest divides it
     * by itemHeight to find the row.
     */
    public int scrollOffset;
    public final RecyclerView recyclerView;

    public ValuePickClass(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Defaults are min 0 and max 100.
        TypedArray numberPickerTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ValuePickClass, 0, 0);
        Resources res = context.getResources();

        this.minValue = numberPickerTypedArray.getInt(R.styleable.ValuePickClass_np_minValue, ZERO);
        this.maxValue = numberPickerTypedArray.getInt(R.styleable.ValuePickClass_np_maxValue, 100);
        this.textColor = numberPickerTypedArray.getColor(R.styleable.ValuePickClass_np_textColor, ContextCompat.getColor(context, R.color.calendar_text_unselectable));
        this.textSize = numberPickerTypedArray.getDimension(R.styleable.ValuePickClass_np_textSize, res.getDimension(R.dimen.np_text_size));

        this.selectedTextSize = numberPickerTypedArray.getDimension(R.styleable.ValuePickClass_np_textSizeSelected, res.getDimension(R.dimen._50sdp));

        this.animateColor = numberPickerTypedArray.getBoolean(R.styleable.ValuePickClass_np_animTextColor, true);
        this.animateSize = numberPickerTypedArray.getBoolean(R.styleable.ValuePickClass_np_animSize, true);

        numberPickerTypedArray.recycle();

        setMinimumWidth(context.getResources().getDimensionPixelSize(R.dimen.np_min_width));
        TextView textView = createTextView(context, false, textSize, selectedTextSize);
        // A MeasureSpec of 0 is UNSPECIFIED, so the view reports the height its text wants at the
        // normal size; that becomes the height of every ordinary row.
        textView.measure(ZERO, ZERO);
        this.itemHeight = (float) textView.getMeasuredHeight();

        TextView selectedView = createTextView(context, true, textSize, selectedTextSize);
        selectedView.measure(ZERO, ZERO);
        this.centerItemHeight = (float) selectedView.getMeasuredHeight();

        this.recyclerView = new RecyclerView(context);
        // Room for exactly three rows: with rows of 40 px and a middle of 70 px the list is 40 * 2
        // + 70 = 150 px tall.
        this.recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) ((this.itemHeight * 2.0f) + this.centerItemHeight)));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.scrollOffset = ZERO;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addOnScrollListener(new ScrollListener(this));
        this.adapter = new NumberAdapter(context, getMin(), getMax());
        this.recyclerView.setAdapter(this.adapter);
        // Marks the first value as chosen; the listener is still null here, so no change is
        // reported.
        this.adapter.selectPosition(ZERO);
        this.addView(this.recyclerView);
    }

    public final void snapToNearest() {
        // Rows scrolled past the top, rounded: with itemHeight 40 and scrollOffset 130, 3.25
        // rounds to 3, so adapter row 3 sits at the top and row 4 in the middle.
        int snapPosition = Math.round(((float) this.scrollOffset) / this.itemHeight);
        if (snapPosition == -1) {
            snapPosition = ZERO;
        } else if (snapPosition >= this.recyclerView.getAdapter().getItemCount() - 2) {
            // Clamps to getItemCount() - 3, the top row that puts the last value in the middle
            // row, and moves scrollOffset onto that row, so the selection below uses the clamped
            // position.
            snapPosition = this.recyclerView.getAdapter().getItemCount() - 3;
            this.scrollOffset = Math.round(((float) snapPosition) * this.itemHeight);
        }
        // Pixels left to the row boundary; in the example 3 * 40 - 130 = -10 scrolls 10 px back
        // up. The cast drops any fraction.
        float snapDelta = (snapPosition * this.itemHeight) - ((float) this.scrollOffset);
        if (snapDelta != 0.0f) {
            this.recyclerView.smoothScrollBy(ZERO, (int) snapDelta);
        }
        NumberAdapter numberAdapter = this.adapter;
        // Adapter position of the middle row, one below the top row, computed from the current
        // offset before the smooth scroll lands.
        int i = Math.round(((float) this.scrollOffset) / this.itemHeight) + 1;
        // A text row maps to its items index by subtracting the leading spacer, so row 4 selects
        // items[3], "3" with the default range; a spacer in the middle clears the selection.
        numberAdapter.selectPosition(this.adapter.getItemViewType(i) != 0 ? i - 1 : -1);
    }

    /**
     * Sizes are pixels, as getDimension returns them.
     */
    public static TextView createTextView(Context context, boolean selected, float textSize, float selectedTextSize) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        if (selected) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return tv;
    }

    /**
     * Serves the values with a spacer row before and after them; selectedPosition is an index into
     * items, not an adapter position, and -1 means none.
     */
    public final class NumberAdapter extends RecyclerView.Adapter {
        public final Context context;
        public final List<String> items;
        public int selectedPosition = -1;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new TextViewHolder(createTextView(context, false, textSize, selectedTextSize));
            }
            View view = new View(context);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the spacer is 1 dp wide; its height starts
            // at itemHeight and onBindViewHolder sets the final one.
            view.setLayoutParams(new RecyclerView.LayoutParams(Math.round(TypedValue.applyDimension(1, 1, context.getResources().getDisplayMetrics())), (int) ValuePickClass.this.itemHeight));
            return new SpacerViewHolder(view);
        }

        public NumberAdapter(Context context, int minValue, int maxValue) {
            this.context = context;
            this.items = new LinkedList();
            // Inclusive range: 0 to 100 gives 101 strings; if minValue exceeds maxValue the list
            // is empty and only the two spacers show.
            for (int i = minValue; i <= maxValue; i++) {
                this.items.add(i + "");
            }
        }

        public NumberAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public final void selectPosition(int position) {
            // Choosing the already selected index does nothing, so there is no repeat callback or
            // rebind.
            if (position != this.selectedPosition) {
                // -1 clears the selection silently; any other index must lie within items or get
                // throws.
                if (ValuePickClass.this.valueChangeListener != null && position != -1) {
                    ValuePickClass.this.valueChangeListener.onValueChange(this.items.get(position));
                }
                this.selectedPosition = position;
                // Rebinding every row lets the old selection fall back to plain style and the new
                // one start its animation.
                notifyDataSetChanged();
            }
        }

        // One spacer item at each end of the list
        @Override
        public final int getItemCount() {
            return this.items.size() + 2;
        }

        @Override
        public final int getItemViewType(int position) {
            // Only the first and last adapter positions are spacers; with 101 values those are 0
            // and 102.
            return (position == 0 || position == getItemCount() - 1) ? 0 : 1;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
            BaseViewHolder baseHolder = (BaseViewHolder) rawHolder;
            if (baseHolder instanceof SpacerViewHolder) {
                float height;
                ViewGroup.LayoutParams layoutParams = ((SpacerViewHolder) baseHolder).itemView.getLayoutParams();
                // The bottom spacer: the sum minus itemHeight leaves centerItemHeight, while the
                // top spacer gets itemHeight.
                if (position != 0) {
                    height = (ValuePickClass.this.itemHeight + ValuePickClass.this.centerItemHeight) - ValuePickClass.this.itemHeight;
                } else {
                    height = ValuePickClass.this.itemHeight;
                }
                layoutParams.height = (int) height;
            }
            if (baseHolder instanceof TextViewHolder) {
                TextViewHolder holder = (TextViewHolder) baseHolder;
                // Shifts past the leading spacer, so adapter position 1 shows items[0].
                position--;
                holder.textView.setText(this.items.get(position));
                if (position == this.selectedPosition) {
                    if (ValuePickClass.this.animateColor) {
                        // Fades from whatever color the recycled view currently has to black, so
                        // each rebind of the selected row starts a fresh animation.
                        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(holder.textView.getCurrentTextColor()), Integer.valueOf(ContextCompat.getColor(this.context, R.color.black)));
                        colorAnimation.addUpdateListener(new com.dalnolor.healthcare.womancalendar.Android_View.View_NumerPicker.ColorAnimatorListener(holder));
                        colorAnimation.start();
                    }
                    if (ValuePickClass.this.animateSize) {
                        final ValueAnimator sizeAnimation = ValueAnimator.ofObject(new FloatEvaluator(), Float.valueOf(ValuePickClass.this.textSize), Float.valueOf(ValuePickClass.this.selectedTextSize));
                        sizeAnimation.addUpdateListener(new com.dalnolor.healthcare.womancalendar.Android_View.View_NumerPicker.SizeAnimatorListener(holder));
                        sizeAnimation.start();
                    }
                    // Skips the reset below so the selected row keeps its animated color and size.
                    return;
                }
                // Unselected rows are set straight to the plain color and size, undoing any
                // selected style a recycled view still carries.
                holder.textView.setTextColor(ValuePickClass.this.textColor);
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ValuePickClass.this.textSize);
            }
        }

        public class BaseViewHolder extends RecyclerView.ViewHolder {
            public BaseViewHolder(View view) {
                super(view);
            }
        }

        public final class SpacerViewHolder extends BaseViewHolder {
            public SpacerViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class TextViewHolder extends BaseViewHolder {
            public TextView textView;

            public TextViewHolder(TextView itemView) {
                super(itemView);
                this.textView = itemView;
            }
        }

    }

    public final void setItems(List<String> items) {
        // Replaces the range from the attributes; minValue and maxValue keep their old values and
        // getMin and getMax still return them.
        this.adapter = new NumberAdapter(getContext(), items);
        this.recyclerView.setAdapter(this.adapter);
        // Selects the first string and, when a listener is set, reports it, so the list must not
        // be empty in that case.
        this.adapter.selectPosition(ZERO);
    }

    public int getMax() {
        return this.maxValue;
    }

    public int getMin() {
        return this.minValue;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public void setOnValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public void setTextColor(int textColor) {
        // Stored only; rows pick it up the next time they are bound.
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        // Affects rows bound later and the start of the size animation, but row heights measured
        // in the constructor stay as they are.
        this.textSize = textSize;
    }

}
