#!/bin/sh
# Stand-in for the CAD engine (native library gstarcadvisualize): builds
# OUTPUT_DIR/libgstarcadvisualize.so from native/gstarcad_engine.c with the machine's gcc.
# Usage: build.sh OUTPUT_DIR
set -e
OUT=${1:?usage: build.sh OUTPUT_DIR}
HERE=$(cd "$(dirname "$0")" && pwd)
JH=${JAVA_HOME:-}
if [ -z "$JH" ] || [ ! -f "$JH/include/jni.h" ]; then
    JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
    -o "$OUT/libgstarcadvisualize.so" "$HERE/native/gstarcad_engine.c" -lm -lpthread
