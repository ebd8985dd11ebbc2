package com.nordaren.util.task;

/**
     * Representing online request handler,
     * used to handle online request
     */
    public interface NetRequestHandler
    {
    	
        /**
         * return an object whose class extends NetResult; implementations must NOT
         * return null or an object that does not extend NetResult.
         */
        public NetResult handle(NetResult.NetParams param);
    }
