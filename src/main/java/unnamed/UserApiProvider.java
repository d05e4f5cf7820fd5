package unnamed;

import com.solvafen.retrofit.core.apis.UserAPI;

import t.p.b.p_2;
import t.p.c.s_2;

import w.c.b.k.b_2;

import x.a0;

/**
 * Kind 0 builds UserAPI on the Authenticated Retrofit and kind 1 on the Unauthenticated one. The
 * qualifier therefore decides which HTTP client carries the calls. Other kinds throw.
 */
public final class UserApiProvider extends t.p.c.k
implements p_2 {
    public final int kind;
    public static final UserApiProvider authenticatedUserApi;
    public static final UserApiProvider unauthenticatedUserApi;

    @Override
    public final Object g(Object object, Object object2) {
        if (this.kind != 0) {
            if (this.kind != 1) throw null;
            w.c.b.m.a scope = (w.c.b.m.a)object;
            b_2 qualifier = new b_2("Unauthenticated");
            Object api = ((a0)scope.a(s_2.a(a0.class), qualifier, null)).b(UserAPI.class);
            return (UserAPI)api;
        }
        w.c.b.m.a scope = (w.c.b.m.a)object;
        b_2 qualifier = new b_2("Authenticated");
        Object api = ((a0)scope.a(s_2.a(a0.class), qualifier, null)).b(UserAPI.class);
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
