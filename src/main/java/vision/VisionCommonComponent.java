/*
 * A singleton Firebase component factory: create asks the container for the set of all registered
 * components of type a_2.a_3 and wraps that set in a new a_2 instance.
 */
package vision;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class VisionCommonComponent implements ComponentFactory {

    public static final VisionCommonComponent INSTANCE = new VisionCommonComponent();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Set set = componentContainer.setOf(com.google.mlkit.vision.common.internal.a_2.a_3.class);
        return new com.google.mlkit.vision.common.internal.a_2(set);
    }
}
