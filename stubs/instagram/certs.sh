#!/bin/bash
# Stand-in for Instagram's TLS certificate: makes OUT/server.p12, OUT/trust.p12 and OUT/hosts.
set -e
O=${1:?usage: certs.sh OUTDIR}; P=standin; mkdir -p "$O"
if [ ! -f "$O/server.p12" ]; then
  rm -f "$O/trust.p12"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -dname CN=www.instagram.com -ext san=dns:www.instagram.com \
    -validity 3650 -storetype PKCS12 -keystore "$O/server.p12" -storepass $P -keypass $P
fi
if [ ! -f "$O/trust.p12" ]; then
  keytool -exportcert -rfc -alias server -keystore "$O/server.p12" -storepass $P -file "$O/server.crt"
  keytool -importcert -noprompt -alias www.instagram.com -file "$O/server.crt" -storetype PKCS12 -keystore "$O/trust.p12" -storepass $P
fi
echo "127.0.0.1 www.instagram.com" > "$O/hosts"
