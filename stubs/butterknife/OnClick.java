// Stand-in for ButterKnife's @OnClick; the generated *_ViewBinding classes set the listeners.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    /** The clicked views' ids (the code also writes the annotation bare). */
    int[] value() default {};
}
