/*
 * Shows an ArrayAdapter's first three items as a stack of cards. Each rebuild removes all children
 * and re-adds positions 0 to 2, so position 0 ends up as the topmost child. Only that top card
 * gets a touch listener: a horizontal drag rotates and fades it, and releasing past a threshold
 * animates it away and moves its item to the end of the adapter. The adapter's change
 * notifications rebuild the stack through the registered observer. onMeasure and onLayout make
 * lower cards narrower and place them higher, so their edges show above the top card.
 */
package com.telvavel.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import java.util.Arrays;

public class StackLayout extends FrameLayout {

    private ArrayAdapter adapter;
    private View[] viewsBuffer;
    private int slideCount = 0;

    /**
     * Drag distance in raw pixels beyond which a release throws the card away; it is not scaled by
     * density.
     */
    private int mLimitTranslateX = 100;

    /**
     * Each notifyDataSetChanged on the current adapter re-runs attachChildViews, including both of
     * the calls made in removeViewWithAnim.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            attachChildViews();
        }
    };


    private int viewIndex = 0;

    /**
     * Field initialisers run after the FrameLayout constructor, so getContext() is already
     * available to dp2px here.
     */
    private int itemsMarginTop = dp2px(8);
    private int itemsMarginLeftRight = dp2px(15);

    private double mItemAlphaFactor;
    private float mRotateFactor;
    /**
     * Holds the latest horizontal drag distance, rewritten on every move event of the top card.
     */
    private float offsetLeftRight;
    private int mainViewWidth;

    public StackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int screenWidth = getScreenWidth(getContext());
        // A drag across the full screen width rotates the card 60 degrees.
        mRotateFactor = 60.0f / screenWidth;
        // This equals 0.45 / screenWidth, so a full-width drag lowers alpha to 0.55. On a 1080 px
        // screen, a 540 px drag gives 30 degrees of rotation and alpha 0.775.
        mItemAlphaFactor = 0.9 / screenWidth / 2;
    }

    public StackLayout(Context context) {
        this(context, null);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setAdapter(ArrayAdapter adapter) {
        // A null adapter is rejected up front. Replacing an adapter unregisters the old observer,
        // so changes to the old adapter no longer rebuild this layout.
        if (adapter == null) {
            throw new IllegalArgumentException("adapter not null");
        }

        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);


        // One slot per item, so getView can be handed the view it returned before for reuse.
        viewsBuffer = new View[adapter.getCount()];

        attachChildViews();
    }

    /**
     * clears and re-attaches view from the adapter
     */
    private void attachChildViews() {
        Log.v("viewshow", "attachChildViews Called " );
        // Rebuilding starts from no children, so the stack always mirrors the adapter's current
        // first three items.
        removeAllViews();
        // the adapter may have grown since the buffer was created
        if (viewsBuffer.length < adapter.getCount()) {
            viewsBuffer = Arrays.copyOf(viewsBuffer, adapter.getCount());
        }
        for (int position = 0; position < adapter.getCount(); position++) {
        	Log.v("viewshow", "attachChildViews Called  + position " +position);
            // Items past index 2 are neither inflated nor kept, and fewer than three items simply
            // give a shorter stack.
            if (position < 3) {
            	Log.v("viewshow", "attachChildViews Called  + position < 3 " +position);
                viewsBuffer[position] = adapter.getView(position, viewsBuffer[position], this);
                // Rotation and alpha are reset because a reused view may still carry a drag, or
                // the end state of the throw-away animation (alpha 0, rotation ±90).
                viewsBuffer[position].setRotation(0);
                viewsBuffer[position].setAlpha(1);
                // adding views to the bottom of the list: 0 position
                addViewInLayout(viewsBuffer[position], 0, viewsBuffer[position].getLayoutParams());
                
                // Positions 1 and 2 are inserted beneath position 0, so position 0 ends at the
                // highest child index. It is drawn on top and is the only card given touch
                // handling; getView is called again with the buffered view as convertView.
                if (position == 0) {
                    initEvent(adapter.getView(position, viewsBuffer[position], this));
                }
            }
        }
        requestLayout();
    }

    private void initEvent(View item) {
    	Log.v("viewtag1","initEvent "+item.getTag());
        // The pivot sits at mid-screen and twice the screen height down, so rotation swings the
        // card along a wide arc that moves it mostly sideways.
        item.setPivotX(getScreenWidth(getContext()) / 2);
        item.setPivotY(getScreenHeight(getContext()) * 2);
        item.setOnTouchListener(new OnTouchListener() {
            float touchX;
            float distanceX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	Log.v("viewshow","item touchEvent ");
                switch (event.getAction()) {     
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view itself rotates, which
                        // would skew coordinates relative to the view.
                        touchX = event.getRawX();
                        distanceX = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Distance is measured from the down point rather than accumulated, so
                        // each move sets an absolute rotation and alpha.
                        distanceX = event.getRawX() - touchX;
                        offsetLeftRight = distanceX;
                        item.setRotation(distanceX * mRotateFactor);
                        item.setAlpha(1 - (float) Math.abs(mItemAlphaFactor * distanceX));
                        break;

                    case MotionEvent.ACTION_UP:
                        // Past the limit, the card is thrown toward the drag side, with a negative
                        // distance meaning left. Otherwise it snaps back upright and opaque.
                        if (Math.abs(distanceX) > mLimitTranslateX) {
                            removeViewWithAnim(item, distanceX < 0);
                        } else {
                            item.setRotation(0);
                            item.setAlpha(1);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        distanceX = 0;
                        item.setRotation(0);
                        item.setAlpha(1);
                        break;
                }
                // Consuming every event keeps the later move and up events coming to this
                // listener.
                return true;
            }
        });
    }

    public void removeViewWithAnim(View view, boolean isLeft) {
        // Animates the card to fully transparent and 90 degrees left or right over 400 ms; the
        // adapter is changed only once the animation ends.
        view.animate()
                .alpha(0)
                .rotation(isLeft ? -90 : 90)
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    	// This relies on the view's tag being the adapter item. Adding it and then
                    	// calling remove, which drops the first matching element, moves the item
                    	// from its current place to the end of the list. Each notify rebuilds the
                    	// stack.
                    	adapter.add(view.getTag());
                        adapter.notifyDataSetChanged();
                    	adapter.remove(view.getTag());
                    	adapter.notifyDataSetChanged();
                    }
                });
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    private int dp2px(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest integer by adding 0.5 before truncating; 8 dp at density 2.75
        // gives 22.5, which truncates to 22.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * ------------------------------------------ For WRAP_CONTENT Mode --------------------------------------------------------
     */
    private int calculateWrapContentHeight() {
        int maxChildHeight = 0;
        
        for (int index = 0; index < getChildCount(); index++) {     
            View childView = getChildAt(index);
            if (childView.getVisibility() != GONE) {
                maxChildHeight = Math.max(maxChildHeight, childView.getMeasuredHeight());
            }
        }

        int itemsElevationPadding = itemsMarginTop * getViewConunt();
        // Height is the tallest visible child plus paddings, one itemsMarginTop per child after
        // the first, and four more. For example, three children 200 px tall with an 8 px margin
        // give 200 + 16 + 32 = 248 px plus padding.
        int measuredHeight = getPaddingBottom() + maxChildHeight + getPaddingTop() + itemsElevationPadding + (itemsMarginTop * 4);
        return measuredHeight;
    }

    private int getViewConunt() {
        // Returns the highest child index, which is -1 with no children, so the measure and layout
        // loops then do nothing.
        return getChildCount() - 1;
    }

    private void configureChildViewsMeasureSpecs(int widthMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        for (int index = getViewConunt(); index >= 0; index--) {
            View childView = getChildAt(index);

            // Children are measured again at an exact width that shrinks toward the bottom of the
            // stack, keeping the height they got from measureChildren.
            int viewWidth = calculateViewWidth(parentWidth, index);
            int viewHeight = childView.getMeasuredHeight();

            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
            childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }


    private int calculateViewWidth(int parentWidth, int index) {
        float viewWidth = calculateTheoreticalViewWidth(parentWidth, index);
        return (int) viewWidth;
    }


    private float calculateTheoreticalViewWidth(int parentWidth, int index) {
        // Each step down the stack is one itemsMarginLeftRight narrower. With three children, the
        // top one (index 2) is parentWidth minus one margin and the bottom one (index 0) is minus
        // three.
        float theoreticalViewWidth = parentWidth - (itemsMarginLeftRight * (getChildCount() - index));
        return theoreticalViewWidth;
    }

    /**
     * ------------------------------------------ For WRAP_CONTENT Mode --------------------------------------------------------
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so their measured heights exist for the wrap-content height
        // and for the exact re-measure below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
      

        // Width is the spec's size as given, whatever its mode, while height always comes from the
        // children.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mainViewWidth = viewWidth;
        int viewHeight = calculateWrapContentHeight();
    
        setMeasuredDimension(viewWidth, viewHeight);

        configureChildViewsMeasureSpecs(widthMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The FrameLayout placement is then overridden by the explicit placement below.
        super.onLayout(changed, left, top, right, bottom);
        for (int index = getViewConunt(); index >= 0; index--) {
            View childView = getChildAt(index);

            int childLeft = calculateViewLeft(left, right, childView.getMeasuredWidth(), index);
            int childRight = childLeft + childView.getMeasuredWidth();

            int childTop = calculateViewTop(bottom - top, childView.getMeasuredHeight(), index);
            int childBottom = childTop + childView.getMeasuredHeight();

            childView.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    private int calculateViewTop(int parentBottom, int childHeight, int index) {
        int viewTop = calculateTheoreticalViewTop(parentBottom, childHeight, index);
        return viewTop;
    }

    private int calculateTheoreticalViewTop(int parentBottom, int childHeight, int index) {
        int topMinimumOffset = itemsMarginTop;

        // Higher child indices sit lower. With three children, the top card is raised three
        // margins above the bottom padding and the bottom card five, so the lower cards peek out
        // above it.
        int viewTop = parentBottom - getPaddingBottom() - childHeight - ((getChildCount() - index + 2) * topMinimumOffset);
        return viewTop;
    }

    private int calculateViewLeft(int parentLeft, int parentRight, int childWidth, int childIndex) {

        // Centres each child horizontally within this view's own width. The result is relative to
        // this view, so parentLeft only serves to compute that width.
        int currentChildOffset = (parentRight - parentLeft) / 2;
        int result = currentChildOffset;
        result -= childWidth / 2;
        return result;
    }


    private float calculateCurrentLeftRightOffsetFactor() {
        float offsetFactor = Math.abs((2 * offsetLeftRight) / getMeasuredHeight());
        if (offsetFactor > 1)
            offsetFactor = 1;
        Log.v("viewtag","offset factor : "+offsetFactor);
        return offsetFactor;
    }
}
