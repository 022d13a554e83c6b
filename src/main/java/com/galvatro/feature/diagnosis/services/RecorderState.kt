package com.galvatro.feature.diagnosis.services

/**
 * The state of the screen recording, shared by everything in the process through [stateHolder].
 */
object RecorderState {

    enum class State {
        RECORDING,
        PAUSED,
        STOPPED
    }

    class StateHolder {
        @Volatile
        private var state: State? = null

        fun update(state: State) {
            this.state = state
        }

        fun current(): State? = state
    }

    private val holder = StateHolder()

    @JvmStatic
    fun stateHolder(): StateHolder = holder
}
