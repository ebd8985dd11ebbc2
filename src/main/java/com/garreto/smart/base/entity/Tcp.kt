/*
 * Pairs an IP address with a port for a TCP endpoint.
 */
package com.garreto.smart.base.entity

class Tcp(var ip: String, var port: Int)
