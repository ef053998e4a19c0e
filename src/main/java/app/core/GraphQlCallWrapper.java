package app.core;

import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.infer.annotation.Nullsafe;

/** The variables of one GraphQL call: the input that the call's builder fills. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class GraphQlCallWrapper {
    public final GraphQlCallInput input = new GraphQlCallInput();

    public static GraphQlCallWrapper create() {
        return new GraphQlCallWrapper();
    }
}
