package app.di

import x0.a_2
import z0.b_2

class Migration1To2 : a_2(1, 2) {
    override fun a(database: b_2) {
        // IF NOT EXISTS keeps this from failing when the table is already there. The drumId key
        // allows one row per drum.
        database.o("CREATE TABLE IF NOT EXISTS receive_to_drum (" +
                "drumId TEXT NOT NULL, " +
                "accum TEXT NOT NULL, " +
                "manifestUniform TEXT NOT NULL, " +
                "manifestLine TEXT NOT NULL, " +
                "PRIMARY KEY(drumId)" +
                ")")
    }
}
