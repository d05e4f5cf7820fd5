package app.scanner

/**
 * Both callbacks are empty, so detections delivered here have no effect.
 */
class EmptyScanCallback : b.f.a.b.o.b_2.b_3<b.f.a.b.o.d.a> {
    override fun b(detections: b.f.a.b.o.b_2.a<b.f.a.b.o.d.a>) {}
    override fun a() {}
}
