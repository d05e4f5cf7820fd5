package unnamed;

import t.p.c.s_2;

import x.a0;

public final class RetrofitLookup extends t.p.c.k
implements t.p.b.a {
    public final int kind;
    public final Object parameters;
    public final Object qualifier;
    public final Object scope;

    @Override
    public final Object b() {
        // Kinds 0 and 1 both resolve the Retrofit instance for the stored qualifier. Other kinds
        // throw.
        if (this.kind != 0) {
            if (this.kind != 1) throw null;
        }
        w.c.b.m.a object = (w.c.b.m.a)this.scope;
        return object.a(s_2.a(a0.class), (w.c.b.k.a)this.qualifier, null);
    }

    public RetrofitLookup(int n, Object object, Object object2, Object object3) {
        super(0);
        this.kind = n;
        this.scope = object;
        this.qualifier = object2;
        this.parameters = object3;
    }
}
