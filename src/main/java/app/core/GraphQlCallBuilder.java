/*
 * Collects call arguments as one flat list of alternating keys and values. Each add checks that
 * the builder is still mutable and that the key is non-empty, then appends the key and the value
 * and bumps size. addNode stores a child node under the key "input" and records this builder as
 * the child's parent. The static helpers fill a builder made by a factory, or add a string and
 * then hand the builder to a new GraphQlCallWrapper's input.
 */
package app.core;

import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.infer.annotation.Nullsafe;

import java.util.ArrayList;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
@NotThreadSafe
public final class GraphQlCallBuilder extends GraphQlCallNode {
    // Alternating key and value entries.
    public final ArrayList<Object> args = ObjectFactory.newArrayListWithCapacity(32);
    /**
     * Counts key and value pairs, so it equals half of args.size().
     */
    public int size;

    /**
     * Rejects additions once mutable is false and rejects an empty key; a null key fails inside
     * isEmpty with a NullPointerException.
     */
    private void checkAddable(String key) {
        if (!this.mutable) {
            throw ObjectFactory.newIllegalState("Expected object to be mutable");
        } else if (key.isEmpty()) {
            throw Checks.newIllegalArgument("key=", key);
        }
    }

    public final void addBoolean(String key, @Nullable Boolean value) {
        checkAddable(key);
        args.add(key);
        args.add(value);
        this.size++;
    }

    public static void addBooleanArg(GraphQlCallInput input, Boolean value, String key) {
        GraphQlCallInput.A00(input).addBoolean(key, value);
    }

    public static GraphQlCallWrapper createWrapped(GraphQlCallBuilder node, String key, String value) {
        node.addString(key, value);
        GraphQlCallWrapper wrapper = new GraphQlCallWrapper();
        GraphQlCallInput.A00(wrapper.input).addNode(node);
        return wrapper;
    }

    public final void addNode(GraphQlCallNode node) {
        checkAddable("input");
        GraphQlCallNode parent = node.parent;
        // A node that already has a parent is refused, so each node is attached under at most one
        // builder.
        if (parent != null) {
            throw ObjectFactory.newIllegalState(CommonUtils.appendTo(parent, "Already added to ", ObjectFactory.newStringBuilder()));
        }
        checkAddable("input");
        args.add("input");
        args.add(node);
        this.size++;
        // The parent link is set only after the pair is stored, so a failed add leaves the node
        // unattached.
        node.parent = this;
    }

    public final void addString(String key, @Nullable String value) {
        checkAddable(key);
        args.add(key);
        args.add(value);
        this.size++;
    }

    public static GraphQlCallBuilder create(GraphQlCallFactory factory, String key, String value) {
        GraphQlCallBuilder node = factory.newBuilder();
        node.addString(key, value);
        return node;
    }
}
