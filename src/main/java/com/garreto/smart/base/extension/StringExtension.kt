package com.garreto.smart.base.extension
