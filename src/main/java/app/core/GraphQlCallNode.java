/*
 * Base state for call nodes: a mutable flag that gates every builder addition, optional owner and
 * parent links, and an atomic counter.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
@NotThreadSafe
public abstract class GraphQlCallNode {
    public boolean mutable;
    @Nullable
    public GraphQlCallFactory owner;
    /**
     * Set by GraphQlCallBuilder.addNode; while it is non-null, adding the node again throws.
     */
    @Nullable
    public GraphQlCallNode parent;
    public final AtomicInteger refCount = new AtomicInteger(0);
}
