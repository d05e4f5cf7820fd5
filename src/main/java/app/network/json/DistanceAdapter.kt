package app.network.json

import b.f.e.b0.z.e
import b.f.e.b0.z.m_2
import b.f.e.o_2
import b.f.e.p_2
import b.f.e.q_2
import b.f.e.r_2
import b.f.e.s_2
import b.f.e.t_2
import b.f.e.u_2
import b.f.e.v_2
import com.dorsavia.core.gson.Distance
import com.dorsavia.core.gson.Distance.UnitSystem
import java.lang.reflect.Type

class DistanceAdapter : v_2<Distance>, p_2<Distance> {

    /*
        {
            "value": Number,
            "unit": String,
        }
    */

    override fun deserialize(json: q_2?, type: Type?, context: o_2?): Distance {
        if (json != null && json is s_2) {
            // A missing or non-primitive value reads as 0, and a missing unit as "MI".
            val intVal = (json.a.c("value")?.s as? t_2)?.l() ?: 0
            val unitVal = (json.a.c("unit")?.s as? t_2)?.e() ?: "MI"
            var unitSystem: UnitSystem? = null
            if (context != null) {
                // Assumes the context is an m_2.b_2; any other context type throws
                // ClassCastException.
                val gson = (context as m_2.b_2).`this$0`.c
                unitSystem = gson.b<UnitSystem>(
                    e(t_2(unitVal)),
                    UnitSystem::class.java
                )
            }
            return Distance(
                intVal,
                unitSystem!!
            )
        } else {
            // Null or non-object JSON yields a distance of 0 in MI.
            return Distance(
                0,
                UnitSystem.MI
            )
        }
    }

    override fun serialize(src: Distance, type: Type?, context: u_2?): q_2 =
        s_2().apply {
            // A null value is written as r_2.a rather than left out.
            a.put("value", src.value?.let { t_2(it) } ?: r_2.a)
            a.put("unit", t_2(src.unit.name))
        }
}
