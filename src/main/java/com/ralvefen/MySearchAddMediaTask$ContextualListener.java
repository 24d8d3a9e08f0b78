package com.ralvefen;

import java.util.ArrayList;

public interface MySearchAddMediaTask$ContextualListener {
        /**
         * Receives a copy of the tracks found and the mode value of the run that produced them.
         */
        public void UpdatePLS(ArrayList<TrackObject> tracks, int mode);
    }
