/*
 * Adds a TextView extension that animates its text counting up from zero to a given number on an
 * accelerating curve.
 */
package uni.ddzw123.mvp.views.common

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

object TextViewExtents {
    fun TextView.numberDance(number: Number, duration: Long) {
        ValueAnimator.ofFloat(0F, number.toFloat()).setDuration(duration).apply {
            // Floats keep two decimals and other numbers none, so 12.5F ends as "12.50" and 300
            // ends as "300".
            val format = "%1$01.${if (number is Float) 2 else 0}f"
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator -> text = format.format(animator?.animatedValue) }
            start()
        }
    }
}
