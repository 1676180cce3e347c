/*
 * Holds the depth level range from the user setting DEPTH_LEVEL_MAX, clamped to 3..20. The setting
 * is read once, when the lazily created singleton is first requested.
 */
package app.admin;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a container for the definition of available Depth Levels
 */
public final class DepthLevels {

    private final int maxDepth;
    private final List levels = new ArrayList();

    public DepthLevels() {
        int minDepth = 3;
        int requestedDepth = AppContext.getUserSettings().DEPTH_LEVEL_MAX;
        if (requestedDepth < minDepth) {
            maxDepth = minDepth;
        } else if (requestedDepth > 20) {
            maxDepth = 20;
        } else {
            maxDepth = requestedDepth;
        }
        for (int level = minDepth; level <= maxDepth; level++) {
            levels.add(level);
        }
    }

    private static DepthLevels instance = null;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized DepthLevels getInstance() {
        if (instance == null) {
            instance = new DepthLevels();
        }

        return instance;
    }

    public final int getLevelCount() {

        // Levels are counted from 0, so a setting of 25 clamps to 20 and gives 21, and a setting
        // of 1 is raised to 3 and gives 4.
        return (maxDepth + 1); // levels 0 to maxDepth
    }
}
