/*
 * Holds four untyped slots that one of two constructors fills. The no-argument form puts in an
 * object pool, a node-to-children map read by dfs, a list and a set. The context form puts in
 * charging, battery-level, network and storage trackers. getInstance lazily builds one shared
 * instance with the context form under the class lock.
 */
package trackers;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import app.tasks.TaskRunner;
import app.util.ObjectPool;
import androidx.collection.SimpleArrayMap;

public final class Trackers{
    public static Trackers INSTANCE;
    public Object first, second, third, fourth;

    public Trackers(){
        first = new ObjectPool(10);
        second = new SimpleArrayMap<>();
        third = new ArrayList();
        fourth = new HashSet();
    }

    // Depth-first visit that appends nodes after their dependencies; fails on cycles.
    public final void dfs(Object node, ArrayList list, HashSet hashSet){
        if(!list.contains(node)){    // not visited yet
            // A node still marked is on the current path, so reaching it again means a cycle.
            if(hashSet.contains(node))
                throw new RuntimeException("This graph contains cyclic dependencies");
            hashSet.add(node);  // temp marking node

            // This cast works only on an instance built by the no-argument constructor. A node
            // with no entry is a leaf.
            ArrayList children = (ArrayList)((SimpleArrayMap)second).getOrDefault(node, null);
            if(children != null){
                for (int i = 0, size = children.size(); i < size; i++){
                    dfs(children.get(i), list, hashSet); // visiting child nodes
                }
            }
            // Unmarking lets a node reached again by another path be skipped through list rather
            // than reported as a cycle. With edges A→B, A→C and C→B, the list ends as [B, C, A].
            hashSet.remove(node);
            list.add(node); // permanently
        }
    }
    public Trackers(Context context, TaskRunner taskExecutor){
        Context appContext = context.getApplicationContext();
        first = new ChargingTracker(appContext, taskExecutor);
        second = new BatteryLevelTracker(appContext, taskExecutor);
        third = new NetworkTracker(appContext, taskExecutor);
        fourth = new StorageTracker(appContext, taskExecutor);
    }

    public static synchronized Trackers getInstance(Context context, TaskRunner taskExecutor){
        if(INSTANCE == null){
            // Once built, the instance keeps its first context and runner; later arguments are
            // ignored.
            INSTANCE = new Trackers(context, taskExecutor);
        }
        return INSTANCE;
    }
}
