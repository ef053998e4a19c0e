package app.core;

import com.facebook.infer.annotation.Nullsafe;

/** Makes the variable nodes of GraphQL calls, open for adding. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class GraphQlCallFactory {
    public GraphQlCallBuilder newBuilder() {
        GraphQlCallBuilder node = new GraphQlCallBuilder();
        node.owner = this;
        node.mutable = true;
        return node;
    }
}
