/*
 * Koin definition functions that produce the UserAPI service by resolving a qualified Retrofit
 * from the scope and letting it generate the interface implementation. Kind 0, held in
 * authenticatedUserApi, uses the Retrofit qualified "Authenticated". Kind 1, held in
 * unauthenticatedUserApi, uses the Retrofit qualified "Unauthenticated".
 */
package unnamed;

import com.solvafen.retrofit.core.apis.UserAPI;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class UserApiProvider extends Lambda<UserAPI>
implements Function2<Scope, DefinitionParameters, UserAPI> {
    public final int kind;
    public static final UserApiProvider authenticatedUserApi;
    public static final UserApiProvider unauthenticatedUserApi;

    @Override
    public final UserAPI invoke(Scope scope, DefinitionParameters parameters) {
        if (this.kind != 0) {
            if (this.kind != 1) throw null;
            StringQualifier qualifier = new StringQualifier("Unauthenticated");
            // Retrofit.create returns a dynamic proxy that turns each UserAPI call into an HTTP
            // request through that Retrofit's client and converters, so the matching qualified
            // Retrofit must already be registered.
            Object api = ((Retrofit)scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(UserAPI.class);
            return (UserAPI)api;
        }
        StringQualifier qualifier = new StringQualifier("Authenticated");
        Object api = ((Retrofit)scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(UserAPI.class);
        return (UserAPI)api;
    }

    static {
        UserApiProvider userApiProvider;
        authenticatedUserApi = userApiProvider = new UserApiProvider(0);
        userApiProvider = new UserApiProvider(1);
        unauthenticatedUserApi = userApiProvider;
    }

    public UserApiProvider(int n) {
        super(2);
        this.kind = n;
    }
}
