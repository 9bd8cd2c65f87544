/*
 * Holds the start, end and offset keyframe animations of a trim path model and relays their
 * updates. The constructor registers all three on the layer and subscribes to each one. A change
 * in any of them therefore reaches onAnimationUpdate, which calls every listener added through
 * addListener, in the order they were added. setContents ignores the lists it receives.
 */
package com.dalnolor.healthcare.womancalendar;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent
implements ContentItem,
KeyframeAnimation.UpdateListener {
    /**
     * Raw list that only ever gets UpdateListener objects through addListener, which
     * onAnimationUpdate casts back when notifying.
     */
    public final ArrayList listeners = new ArrayList();
    public final boolean hidden;
    public final int mergeMode;
    public final FloatKeyframeAnimation startAnimation;
    public final FloatKeyframeAnimation endAnimation;
    public final FloatKeyframeAnimation offsetAnimation;

    public TrimPathContent(AnimationLayer layer, TrimPathModel trimPath) {
        this.hidden = trimPath.hidden;
        this.mergeMode = trimPath.mergeMode;
        // Each createAnimation result is cast to FloatKeyframeAnimation, so the model's start, end
        // and offset values must produce float animations.
        this.startAnimation = (FloatKeyframeAnimation) trimPath.start.createAnimation();
        this.endAnimation = (FloatKeyframeAnimation) trimPath.end.createAnimation();
        this.offsetAnimation = (FloatKeyframeAnimation) trimPath.offset.createAnimation();
        layer.addAnimation(this.startAnimation);
        layer.addAnimation(this.endAnimation);
        layer.addAnimation(this.offsetAnimation);
        this.startAnimation.addUpdateListener(this);
        this.endAnimation.addUpdateListener(this);
        this.offsetAnimation.addUpdateListener(this);
    }

    public final void addListener(KeyframeAnimation.UpdateListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onAnimationUpdate() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            ((KeyframeAnimation.UpdateListener) this.listeners.get(i)).onAnimationUpdate();
        }
    }

    @Override
    public final void setContents(List<ContentItem> list, List<ContentItem> list2) {
    }
}
